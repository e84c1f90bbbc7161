/*
 * Shows one image above a feed ad slot: tapping the image calls showAd, and onDelayLoad later
 * opens DrawImageActivity with a bundled drawable, at most once per fragment instance because the
 * URL field is cleared after the first run.
 */
package elf.wallpaper.animation.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.DrawImageActivity;
import elf.wallpaper.animation.ad.AdFragment;

public class PtFragment extends AdFragment {
    @BindView(R.id.Hb_1)
    ImageView Hb1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    /**
     * Serves only as a one-shot flag: loadDefaultImage checks that it is non-empty and then sets
     * it to null.
     */
    private String imageUrl="https://gss0.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/zhidao/wh%3D450%2C600/sign=0522dd202e2eb938ec3872f6e052a903/21a4462309f79052c9e799ff0df3d7ca7acbd573.jpg";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt_1;
    }

    @Override
    protected void initView() {
        Hb1.setOnClickListener(this::onImageClick);
        showFeedAd(flFeed);
    }

    @Override
    protected void onDelayLoad() {
        // Posting on flFeed defers the launch to the UI thread's message queue instead of running
        // it inside this callback.
        flFeed.post(this::loadDefaultImage);
    }
    private void loadDefaultImage(){
        if(!TextUtils.isEmpty(imageUrl)){
            DrawImageActivity.Launcher.launchTemplate(context, R.mipmap.draw_default);
        }
        imageUrl=null;
    }
    private void onImageClick(View v){
        showAd();
    }
}
