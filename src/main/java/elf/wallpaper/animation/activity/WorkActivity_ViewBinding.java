/*
 * Binds WorkActivity's grid, top bar and banner container by id, and casts each view to its
 * field's type. A missing view or a wrong type throws, and the message names the field.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class WorkActivity_ViewBinding implements Unbinder {
    public WorkActivity_ViewBinding(WorkActivity workActivity, View view) {
        workActivity.rv1 = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv1'", RecyclerView.class);
        workActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The bannerView element in activity_work must be a FrameLayout, because the field is
        // declared with that type.
        workActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {

    }
}
