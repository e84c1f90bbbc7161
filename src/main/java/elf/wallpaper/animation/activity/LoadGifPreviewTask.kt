/*
 * Posted to the UI thread, it loads one frame's path into the preview dialog's gif image view
 * through the Glide call chain.
 */
package elf.wallpaper.animation.activity

import android.widget.ImageView

import com.bumptech.glide.Glide

import elf.wallpaper.animation.Ids
import elf.wallpaper.animation.entity.GifPicModel

class LoadGifPreviewTask(private val model: GifPicModel, private val loop: PreviewLoopRunnable) :
    Runnable {

    override fun run() {
        val request = Glide.with(loop.activity)
            .load(model.path)
            .placeholder(loop.dialog.findViewById<ImageView>(Ids.iv_gif)!!.drawable)
        // Both lookups of the image view use !!, so the dialog must contain it.
        request.into(loop.dialog.findViewById<ImageView>(Ids.iv_gif)!!)
    }
}
