/*
 * Shows a static about screen. initView sets the bar title, a back image that finishes the
 * activity and a fixed version label. onClick then routes the taps wired up by
 * AboutActivity_ViewBinding either to PrivacyActivity, with a different integer argument for each
 * of the two privacy buttons, or to IcpActivity.
 */
package elf.wallpaper.animation.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.version)
    TextView version;

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Only the four ids wired in the binding class reach this method. Any other id matches no case
     * and does nothing.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
            // tv and tv_icp share one branch, so tapping either view opens the same IcpActivity
            // screen.
            case R.id.tv:
            case R.id.tv_icp:
                startActivity(new Intent(context, IcpActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image).setOnClickListener(v -> onBackClick(v));
        version.setText("V1.1");
    }

}
