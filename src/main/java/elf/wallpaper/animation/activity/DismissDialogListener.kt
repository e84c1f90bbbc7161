/*
 * Stateless dialog action that dismisses its dialog whatever index was clicked.
 */
package elf.wallpaper.animation.activity

import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c_2

object DismissDialogListener : c_2.b {

    override fun a(dialog: b, index: Int) {
        dialog.dismiss()
    }
}
