/*
 * Dismisses the dialog only, so cancelling the unsaved-work exit prompt keeps the editor open.
 */
package elf.wallpaper.animation.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object ExitCancelListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
