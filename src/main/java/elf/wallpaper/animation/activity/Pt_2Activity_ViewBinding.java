/*
 * Fills Pt_2Activity's two @BindView fields: rv is found under the id rv1 and topBar under topBar.
 * A required lookup that fails throws, and the message names the field.
 */
package elf.wallpaper.animation.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class Pt_2Activity_ViewBinding implements Unbinder {
    public Pt_2Activity_ViewBinding(Pt_2Activity activity, View view) {
        activity.rv = Utils.findRequiredViewAsType(view, R.id.rv1, "field 'rv'", RecyclerView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {

    }
}
