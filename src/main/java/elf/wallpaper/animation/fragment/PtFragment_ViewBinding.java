/*
 * Stores the layout's fl_feed and Hb_1 views into PtFragment's package-private fields;
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package elf.wallpaper.animation.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxs.waihua7hua.R;

public class PtFragment_ViewBinding implements Unbinder {
    public PtFragment_ViewBinding( PtFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.Hb1 = Utils.findRequiredViewAsType(source,R.id.Hb_1, "field 'Hb1'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
