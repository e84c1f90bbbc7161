/*
 * First-start consent: until the user has accepted once, a non-cancelable dialog asks to accept the
 * user agreement and the privacy policy, each of which opens in PrivacyActivity from its link.
 */
package elf.wallpaper.animation.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.PrivacyActivity;

public class StartCheckHelper {

    public interface Callback {
        void onAccept();

        void onReject();
    }

    /**
     * Shows the consent dialog unless it was accepted before.
     *
     * @return true when the dialog is shown and exactly one callback will follow, false when the
     * user has already accepted
     */
    public static boolean showIfNeeded(Activity activity, Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("start_check", Context.MODE_PRIVATE);
        if (prefs.getBoolean("accepted", false)) {
            return false;
        }
        SpannableString message = new SpannableString(activity.getString(R.string.own_consent_message));
        link(message, "《用户协议》", activity, 1);
        link(message, "《隐私政策》", activity, 0);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.own_consent_title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("不同意", (d, w) -> callback.onReject())
                .setPositiveButton("同意", (d, w) -> {
                    prefs.edit().putBoolean("accepted", true).apply();
                    callback.onAccept();
                })
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    private static void link(SpannableString text, String word, Activity activity, int type) {
        int start = text.toString().indexOf(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
