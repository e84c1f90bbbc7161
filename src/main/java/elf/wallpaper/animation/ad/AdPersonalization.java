/*
 * The personalised-ads switch, kept in the app's SharedPreferences; it is on until turned off.
 */
package elf.wallpaper.animation.ad;

import android.content.Context;
import android.content.SharedPreferences;

import elf.wallpaper.animation.App;

public class AdPersonalization {
    private static final String KEY = "personalized_ad";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enable) {
        prefs().edit().putBoolean(KEY, enable).apply();
    }
}
