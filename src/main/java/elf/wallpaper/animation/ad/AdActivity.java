/*
 * Screen base with the ad hooks. There is no ad network here, so every ad step goes straight on to
 * its callback: showAd -> onCloseRequested, saveImage -> saveToAlbum; banners stay empty.
 */
package elf.wallpaper.animation.ad;

import android.view.ViewGroup;

import elf.wallpaper.animation.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {

    public void showAd() {
        onCloseRequested();
    }

    /**
     * Runs after the ad of showAd has closed.
     */
    protected void onCloseRequested() {
    }

    public void saveImage() {
        saveToAlbum();
    }

    /**
     * Runs after the ad of saveImage has closed; subclasses do the saving.
     */
    protected void saveToAlbum() {
    }

    public void showBannerAd(ViewGroup container, ViewGroup container2) {
    }
}
