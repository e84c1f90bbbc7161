/*
 * Dismisses the dialog and nothing else; DrawImageActivity's save prompt uses it for cancel.
 */
package elf.wallpaper.animation.activity

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

internal object SaveCancelListener : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
