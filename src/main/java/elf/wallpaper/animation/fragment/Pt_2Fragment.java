/*
 * Shows one image above a feed ad slot; tapping the image starts Pt_2Activity directly with no ad,
 * and onDelayLoad hands imageUrl to DrawImageActivity only the first time it runs.
 */
package elf.wallpaper.animation.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.DrawImageActivity;
import elf.wallpaper.animation.activity.Pt_2Activity;
import elf.wallpaper.animation.ad.AdFragment;

public class Pt_2Fragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.Hb_1)
    ImageView Hb1;
    private String imageUrl="https://gss0.baidu.com/9vo3dSag_xI4khGko9WTAnF6hhy/zhidao/wh%3D450%2C600/sign=0522dd202e2eb938ec3872f6e052a903/21a4462309f79052c9e799ff0df3d7ca7acbd573.jpg";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt;
    }

    @Override
    protected void initView() {
        Hb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Pt_2Activity.class);
                startActivity(intent);
            }
        });

        showFeedAd(flFeed);
    }

    @Override
    protected void onDelayLoad() {
        // Posted on flFeed so the launch runs from the UI thread's queue after the current work
        // finishes.
        flFeed.post(this::loadImage);
    }
    private void loadImage(){
        // The first call launches with the URL; setting it to null below turns every later
        // onDelayLoad into a no-op.
        if(!TextUtils.isEmpty(imageUrl)){
            DrawImageActivity.Launcher.launch(context, imageUrl);
        }
        imageUrl=null;
    }
}
