/*
 * Connects a FeedbackActivity to its inflated layout: stores the nine bound views in the activity's
 * fields and forwards clicks on che1 to che4, qiv_choice and btnSubmit to target.onViewClick.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Each findRequired call throws if its id is absent from source. One debouncing listener
     * serves all six click sources, so a quick double tap reaches onViewClick once.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        };
        target.bgContent = Utils.findRequiredViewAsType(source, R.id.bgContent, "field 'bgContent'", ImageView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.editDes, "field 'editDes'", EditText.class);
        View view;
        target.che1 = Utils.castView(view = Utils.findRequiredView(source, R.id.che1, "field 'che1' and method 'onViewClick'"), R.id.che1, "field 'che1'", TextView.class);
        view.setOnClickListener(listener);
        target.che2 = Utils.castView(view = Utils.findRequiredView(source, R.id.che2, "field 'che2' and method 'onViewClick'"), R.id.che2, "field 'che2'", TextView.class);
        view.setOnClickListener(listener);
        target.che3 = Utils.castView(view = Utils.findRequiredView(source, R.id.che3, "field 'che3' and method 'onViewClick'"), R.id.che3, "field 'che3'", TextView.class);
        view.setOnClickListener(listener);
        target.che4 = Utils.castView(view = Utils.findRequiredView(source, R.id.che4, "field 'che4' and method 'onViewClick'"), R.id.che4, "field 'che4'", TextView.class);
        view.setOnClickListener(listener);
        target.qivChoice = Utils.castView(view = Utils.findRequiredView(source, R.id.qiv_choice, "field 'qivChoice' and method 'onViewClick'"), R.id.qiv_choice, "field 'qivChoice'", QMUIRadiusImageView2.class);
        view.setOnClickListener(listener);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        view.setOnClickListener(listener);
    }

    /**
     * Does nothing, so the fields keep their views and the listeners stay attached after unbind.
     */
    @Override
    public void unbind() {

    }
}
