/*
 * Runs the slide-in for its panel with direction BOTTOM_TO_TOP and hands over a
 * ToolbarAnimationListener that updates the editor once the animation ends.
 */
package elf.wallpaper.animation.activity

import android.view.View

import elf.wallpaper.animation.util.SlideInCallback

import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper

class EditorSlideInAction(val activity: GifEditorActivity, val view: View) : SlideInCallback {

    override fun runSlideIn() {
        QMUIViewHelper.slideIn(
            view,
            200,
            ToolbarAnimationListener(this),
            true,
            QMUIDirection.BOTTOM_TO_TOP
        )
    }
}
