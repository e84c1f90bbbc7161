/*
 * Dismiss listener that sets the shared flag, so the preview loop exits after its current pass.
 */
package elf.wallpaper.animation.activity

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

/** Stops the preview loop once the dialog goes away. */
class DismissFlagListener(private val flag: Ref.BooleanRef) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        flag.element = true
    }
}
