/*
 * Settings screen with a single personalized-ads toggle. Its image shows the AdPersonalization
 * state when the screen opens and flips that state on each tap.
 */
package elf.wallpaper.animation.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdActivity;
import elf.wallpaper.animation.ad.AdPersonalization;

public class SetPersonalizedActivity extends AdActivity {
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void initView() {
        topBar.setTitle("设置").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The icon is chosen from AdPersonalization.isEnabled() every time the screen opens, so it
        // always matches the current setting rather than a default.
        qibPersonalizedAd.setImageResource(
                AdPersonalization.isEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Receives clicks routed here by the binding class. Ids not listed in the switch are ignored.
     */
    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                // The new state is the opposite of the current one. The icon and the setting are
                // both driven by this one value, so they cannot disagree.
                boolean enable = !AdPersonalization.isEnabled();
                qibPersonalizedAd.setImageResource(enable ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
                AdPersonalization.setEnabled(enable);
                break;
        }
    }
}
