/*
 * Connects an AboutActivity to its inflated layout. The constructor looks up each required view by
 * id, stores the typed ones in the activity's fields, and forwards clicks on tv, qib_user,
 * qib_private and tv_icp to target.onClick.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Each findRequired call throws if its id is absent from source, and the quoted text names the
     * missing field or method. The layout must therefore contain all six ids used here.
     */
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        View view;
        // This one view serves as both the tv field and a click source. It is looked up once and
        // reused through the view variable, which is then reassigned for each later click target.
        target.tv = Utils.castView(view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'"), R.id.tv, "field 'tv'", TextView.class);
        // The debouncing listener filters a tap that arrives before the previous tap's re-enable
        // post has run, so rapid double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_user, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_private, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icp, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Does nothing, so the activity's fields keep their views and the listeners stay attached
     * after unbind.
     */
    @Override
    public void unbind() {

    }
}
