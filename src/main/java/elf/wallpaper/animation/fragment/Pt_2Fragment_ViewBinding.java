/*
 * Assigns fl_feed and Hb_1 from the inflated layout to Pt_2Fragment's package-private fields,
 * throwing if either view is absent or has the wrong type.
 */
package elf.wallpaper.animation.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxs.waihua7hua.R;

public class Pt_2Fragment_ViewBinding implements Unbinder {
    public Pt_2Fragment_ViewBinding(Pt_2Fragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.Hb1 = Utils.findRequiredViewAsType(source,R.id.Hb_1, "field 'Hb1'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
