/*
 * Binds AdviceActivity's title bar and both EditText fields by id, and routes btnSubmit clicks to
 * onViewClick. Construction throws if any of the four ids is missing from the layout.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class AdviceActivity_ViewBinding implements Unbinder {
    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        // Debouncing drops a second tap that comes before the first one's re-enable post runs, so
        // a quick double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Empty, so the bound fields and the submit listener stay in place after unbind.
     */
    @Override
    public void unbind() {

    }
}
