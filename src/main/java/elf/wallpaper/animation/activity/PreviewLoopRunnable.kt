/*
 * Background loop that walks the editor's frames, posting each to the UI thread and sleeping
 * between them, until the shared flag is set on dismiss.
 */
package elf.wallpaper.animation.activity

import android.app.Dialog
import android.widget.SeekBar

import elf.wallpaper.animation.Ids

import kotlin.jvm.internal.Ref

/** Shows the frames one after another until the preview dialog is dismissed. */
class PreviewLoopRunnable(val activity: GifEditorActivity, val flag: Ref.BooleanRef, val dialog: Dialog) :
    Runnable {

    override fun run() {
        // The flag is checked only after a full pass, and the adapter is re-read each pass.
        while (!flag.element) {
            val adapter = activity.gifAdapter
            for (item in adapter.data) {
                activity.runOnUiThread(LoadGifPreviewTask(item, this))
                val seekBar = activity.findViewById<SeekBar>(Ids.sb_editor)
                // The delay is 50 plus the seek bar progress, so a progress of 100 waits 150 ms
                // per frame.
                Thread.sleep((50 + seekBar.progress).toLong())
            }
        }
    }

}
