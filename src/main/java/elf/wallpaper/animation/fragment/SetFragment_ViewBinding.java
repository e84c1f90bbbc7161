/*
 * Wires SetFragment: stores topBar and attaches one listener per settings button, each forwarding
 * to viewClick. Every lookup throws, quoting the given description, if the id is absent from the
 * inflated layout.
 */
package elf.wallpaper.animation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class SetFragment_ViewBinding implements Unbinder {
    public SetFragment_ViewBinding( SetFragment target, View source) {
        // findRequiredViewAsType checks that the view really is a QMUITopBarLayout before
        // assigning it.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, and that guard is shared among its instances, so a fast double tap cannot open
        // two screens.
        Utils.findRequiredView(source, R.id.qib_feedback, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // The clicked view is passed through so viewClick can switch on its id;
                        // all five listeners call the same method.
                        target.viewClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.qib_about, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.viewClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.qib_share, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.viewClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.qib_ad_set, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.viewClick(v);
                    }
                });
        Utils.findRequiredView(source, R.id.qib_private, "method 'viewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.viewClick(v);
                    }
                });
    }

    @Override
    public void unbind() {

    }
}
