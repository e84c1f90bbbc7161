/*
 * Shows the user agreement (type 1) or the privacy policy (type 0) under a top bar with a back
 * button.
 */
package elf.wallpaper.animation.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {

    /**
     * @param type 1 for the user agreement, 0 for the privacy policy
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(agreement ? "用户协议" : "隐私政策");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView content = findViewById(R.id.tv_content);
        content.setText(agreement ? R.string.own_user_agreement : R.string.own_privacy_policy);
    }
}
