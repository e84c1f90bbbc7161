/*
 * Tests of the start: the consent dialog of a first start, the launcher with its five tabs, and a
 * later start that goes straight on.
 */
package elf.wallpaper.animation;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.ArticleFrament;
import elf.wallpaper.animation.activity.LauncherActivity;
import elf.wallpaper.animation.activity.PrivacyActivity;
import elf.wallpaper.animation.activity.StartActivity;
import elf.wallpaper.animation.fragment.PtFragment;
import elf.wallpaper.animation.fragment.Pt_2Fragment;
import elf.wallpaper.animation.fragment.Pt_3_1Fragment;
import elf.wallpaper.animation.fragment.SetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * start builds StartActivity and idles the looper so its consent dialog is showing, press taps a
 * button of the latest dialog and idles again, and next takes the intent the start screen launched
 * and checks its target. Robolectric resets stored app state between tests, so each test begins as
 * a first start, and acceptance carries over only within one test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StartActivity start() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static AlertDialog press(int button) {
        // The cast fails if the latest dialog is not an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static Intent next(StartActivity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void acceptOpensLauncherWithFiveTabs() {
        StartActivity start = start();
        press(DialogInterface.BUTTON_POSITIVE);
        // Accepting finishes the start screen and hands over to the launcher.
        assertTrue(start.isFinishing());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next(start, LauncherActivity.class)).setup().get();
        ViewGroup tabs = launcher.findViewById(R.id.ll_tabs);
        String[] words = {"绘画", "模板", "视频", "文章", "设置"};
        Class<?>[] pages = {PtFragment.class, Pt_2Fragment.class, Pt_3_1Fragment.class, ArticleFrament.class, SetFragment.class};
        assertEquals(5, tabs.getChildCount());
        // Walking from the last tab to the first makes every click move away from the page the
        // previous click showed.
        for (int i = 4; i >= 0; i--) {
            assertEquals(words[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            tabs.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            int shown = 0;
            for (Fragment f : launcher.getSupportFragmentManager().getFragments()) {
                // Exactly one fragment may be visible, and it must be of the tab's page class.
                if (f.isVisible()) {
                    assertSame(pages[i], f.getClass());
                    shown++;
                }
            }
            assertEquals(1, shown);
        }
    }

    @Test
    public void consentLinksOpenTheTexts() {
        StartActivity start = start();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each link is clicked directly on the message view; the link text 《用户协议》 must open
            // the text screen with type 1, and the other link with type 0.
            link.onClick(message);
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals(word.equals("《用户协议》") ? 1 : 0, next(start, PrivacyActivity.class).getIntExtra("type", -1));
        }
    }

    @Test
    public void rejectClosesWithoutLauncher() {
        StartActivity start = start();
        AlertDialog first = press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Nothing was remembered: the next start asks again.
        start();
        // A different dialog object shows that the second start built its own.
        assertNotSame(first, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondStartSkipsDialog() {
        start();
        AlertDialog first = press(DialogInterface.BUTTON_POSITIVE);
        StartActivity again = start();
        // The latest dialog is still the first one, so the second start built none.
        assertSame(first, ShadowDialog.getLatestDialog());
        // With consent stored, the start screen finishes at once and starts the launcher.
        assertTrue(again.isFinishing());
        next(again, LauncherActivity.class);
    }
}
