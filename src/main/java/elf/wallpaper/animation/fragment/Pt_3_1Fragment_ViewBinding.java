/*
 * Looks up fl_feed and rv in the inflated view and stores them in Pt_3_1Fragment's package-private
 * fields, failing fast if either is missing or mistyped.
 */
package elf.wallpaper.animation.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zxs.waihua7hua.R;

public class Pt_3_1Fragment_ViewBinding implements Unbinder {
    public Pt_3_1Fragment_ViewBinding(Pt_3_1Fragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source,R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
