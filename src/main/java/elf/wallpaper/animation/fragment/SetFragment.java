/*
 * Settings screen whose buttons, wired by the binding class, all route to viewClick. Feedback,
 * about and ad settings open an activity through one shared Intent, while share and privacy launch
 * on their own and leave that Intent null. Ids and the layout are fully qualified because the
 * imported R is org.litepal.R.
 */
package elf.wallpaper.animation.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import elf.wallpaper.animation.activity.AboutActivity;
import elf.wallpaper.animation.activity.FeedbackActivity;
import elf.wallpaper.animation.activity.PrivacyActivity;
import elf.wallpaper.animation.activity.SetPersonalizedActivity;
import elf.wallpaper.animation.ad.AdFragment;

import org.litepal.R;

public class SetFragment extends AdFragment {
    @BindView(com.zxs.waihua7hua.R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return com.zxs.waihua7hua.R.layout.fragment_set;
    }

    @Override
    protected void initView() {
    }

    /**
     * 分享应用
     */
    public static void shareApp(Context context, String newShareContent) {
        // Builds a plain-text ACTION_SEND and wraps it in a chooser titled with the app_name
        // string.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);        // 设置分享行为
        shareIntent.setType("text/plain");                // 设置分享内容的类型
        shareIntent.putExtra(Intent.EXTRA_TEXT, newShareContent); // 添加分享内容
        // NEW_TASK lets the chooser start even when the given context is not an Activity, since
        // this static method accepts any Context.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent = Intent.createChooser(shareIntent, context.getString(R.string.app_name));
        context.startActivity(shareIntent);
    }

    /**
     * Carries no ids of its own; the binding class attaches this method to the five qib_ buttons.
     */
    @OnClick
    public void viewClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case com.zxs.waihua7hua.R.id.qib_feedback: { //意见反馈
                intent = new Intent(activity, FeedbackActivity.class);
                break;
            }
            case com.zxs.waihua7hua.R.id.qib_about: { //关于软件
                intent = new Intent(activity, AboutActivity.class);
                break;
            }
            case com.zxs.waihua7hua.R.id.qib_share: { //分享
                shareApp(activity, "这么有趣的APP,赶快搜索" + activity.getString(R.string.app_name) + "来下载体验下吧!");
                break;
            }
            case com.zxs.waihua7hua.R.id.qib_ad_set: { //广告设置
                intent = new Intent(activity, SetPersonalizedActivity.class);
                break;
            }
            case com.zxs.waihua7hua.R.id.qib_private: { //隐私政策
                PrivacyActivity.start(activity, 0);
                break;
            }
        }
        // Stays null for share and privacy, which already started their own screens, and for any
        // id not listed above.
        if (intent != null)
            startActivity(intent);
    }
}
