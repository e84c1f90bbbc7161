/*
 * Fragment base: inflates getLayoutId, binds the views with ButterKnife and calls initView once the
 * view exists. Ads are stand-ins: showAd goes straight on to onDelayLoad and feed slots stay empty.
 */
package elf.wallpaper.animation.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class AdFragment extends Fragment {
    protected Context context;
    protected FragmentActivity activity;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public void showAd() {
        onDelayLoad();
    }

    /**
     * Runs after the ad of showAd has closed.
     */
    protected void onDelayLoad() {
    }

    protected void showFeedAd(FrameLayout container) {
    }
}
