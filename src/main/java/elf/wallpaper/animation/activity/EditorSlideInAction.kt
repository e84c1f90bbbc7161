/*
 * Runs the slide-in for its panel with direction BOTTOM_TO_TOP and hands over a
 * ToolbarAnimationListener that updates the editor once the animation ends.
 */
package elf.wallpaper.animation.activity

import android.view.View

import elf.wallpaper.animation.util.SlideInCallback

import f.g.a.p.e_2
import f.g.a.p.n

class EditorSlideInAction(val activity: GifEditorActivity, val view: View) : SlideInCallback {

    override fun runSlideIn() {
        n.i(
            view,
            200,
            ToolbarAnimationListener(this),
            true,
            e_2.BOTTOM_TO_TOP
        )
    }
}
