/*
 * Binds SetPersonalizedActivity's top bar and toggle image, and routes taps on the image to
 * viewClick. The image is looked up once as a plain View. That same reference is then cast for the
 * field and given the click listener.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

public class SetPersonalizedActivity_ViewBinding implements Unbinder {
    public SetPersonalizedActivity_ViewBinding(SetPersonalizedActivity activity, View view) {
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        View adView = Utils.findRequiredView(view, R.id.qib_personalized_ad, "field 'qibPersonalizedAd' and method 'viewClick'");
        activity.qibPersonalizedAd = Utils.castView(adView, R.id.qib_personalized_ad, "field 'qibPersonalizedAd'", ImageView.class);
        // DebouncingOnClickListener drops a tap that follows another too closely, so a quick
        // double tap does not flip the setting twice.
        adView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
