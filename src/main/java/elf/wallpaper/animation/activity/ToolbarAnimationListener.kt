/*
 * Runs when a panel's slide-in ends. It hides the bottom bar and the export button, then changes
 * the graffiti view's visibility or the image filter depending on which panel slid in.
 */
package elf.wallpaper.animation.activity

import android.view.View
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintLayout

import com.zero.magicshow.core.widget.MagicImageView
import com.zero.magicshow.widget.GraffitiView

import elf.wallpaper.animation.Ids

import com.zero.magicshow.core.filter.utils.MagicFilterType

class ToolbarAnimationListener(private val action: EditorSlideInAction) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        val bottomBar = action.activity.findViewById<ConstraintLayout>(Ids.cl_editor)
        bottomBar.visibility = View.INVISIBLE
        action.activity.exportBtn.visibility = View.INVISIBLE
        val view = action.view
        // The panel is matched by identity against views looked up now, so a panel that matches
        // none of them only gets the hiding above.
        if (view == action.activity.findViewById<ConstraintLayout>(Ids.cl_graffiti)) {
            action.activity.findViewById<GraffitiView>(Ids.graffiti_view)!!.visibility = View.VISIBLE
        } else if (view == action.activity.findViewById<ConstraintLayout>(Ids.cl_non_graffiti_panel)) {
            // The graffiti view is set to GONE only if it is currently visible, and the other
            // non-graffiti panel below follows the same rule.
            if (action.activity.findViewById<GraffitiView>(Ids.graffiti_view)!!.visibility == View.VISIBLE) {
                action.activity.findViewById<GraffitiView>(Ids.graffiti_view)!!.visibility = View.GONE
            }
        } else if (view == action.activity.findViewById<ConstraintLayout>(Ids.cl_other_non_graffiti_panel)) {
            if (action.activity.findViewById<GraffitiView>(Ids.graffiti_view)!!.visibility == View.VISIBLE) {
                action.activity.findViewById<GraffitiView>(Ids.graffiti_view)!!.visibility = View.GONE
            }
        } else if (view == action.activity.findViewById<ConstraintLayout>(Ids.cl_adjust)) {
            // The adjust panel leaves the graffiti view alone and switches the image view's filter
            // to IMAGE_ADJUST.
            action.activity.findViewById<MagicImageView>(Ids.magic_image_view)!!
                .setFilter(MagicFilterType.IMAGE_ADJUST)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
