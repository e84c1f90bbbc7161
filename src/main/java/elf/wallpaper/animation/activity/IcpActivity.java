/*
 * Shows the app's filing (ICP) notice under a top bar with a back button.
 */
package elf.wallpaper.animation.activity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.base.BaseActivity;

public class IcpActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("备案信息");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}
