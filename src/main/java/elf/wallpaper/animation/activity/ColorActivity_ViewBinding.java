/*
 * Finds the title bar and the RecyclerView by id and stores them in ColorActivity's topBar and rv
 * fields. It throws if either id is missing from the layout.
 */
package elf.wallpaper.animation.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class ColorActivity_ViewBinding implements Unbinder {
    public ColorActivity_ViewBinding(ColorActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
