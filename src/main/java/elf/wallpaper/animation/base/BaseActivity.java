/*
 * Base of every screen: onCreate sets the fields, inflates getLayoutId, binds the views with
 * ButterKnife and then calls initView. It also offers a blocking loading dialog, a tip under a view,
 * toasts, and a back chain onBackPressed -> handleBack -> showExitConfirm -> finish that subclasses
 * can cut in at any step.
 */
package elf.wallpaper.animation.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity activity;
    protected Context context;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Shows a non-cancelable loading dialog with the text, replacing one already shown.
     */
    public void showLoading(String msg) {
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /**
     * Shows the message in a small popup right under the anchor for two seconds.
     */
    public void showError(View anchor, String msg) {
        TextView tv = new TextView(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setBackgroundColor(0xCC000000);
        tv.setTextColor(Color.WHITE);
        tv.setText(msg);
        PopupWindow popup = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(anchor);
        anchor.postDelayed(popup::dismiss, 2000);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    protected void handleBack() {
        showExitConfirm();
    }

    /**
     * The actual exit; subclasses may ask first and then call this.
     */
    protected void showExitConfirm() {
        finish();
    }
}
