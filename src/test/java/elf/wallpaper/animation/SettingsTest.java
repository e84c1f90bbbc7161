/*
 * Tests of the settings tab (SetFragment in LauncherActivity) and the screens it opens, and of the
 * advice form the host starts.
 */
package elf.wallpaper.animation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.AboutActivity;
import elf.wallpaper.animation.activity.AdviceActivity;
import elf.wallpaper.animation.activity.FeedbackActivity;
import elf.wallpaper.animation.activity.IcpActivity;
import elf.wallpaper.animation.activity.LauncherActivity;
import elf.wallpaper.animation.activity.PrivacyActivity;
import elf.wallpaper.animation.activity.SetPersonalizedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each settings test starts a fresh launcher, switches to its fifth tab, taps one row and takes
 * the intent that row started; open checks the intent's target before building that screen from
 * it. click idles the main looper after every tap, so posted work has run and buttons are ready
 * for the next tap. Images are compared by ConstantState, and forms are driven by form, which
 * expects a blank submit to be refused and a filled one to finish the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final int BACK = com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back;

    /** Taps a row of the settings tab and returns what it started. */
    private static Intent fromSettings(int row) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewGroup) launcher.findViewById(R.id.ll_tabs)).getChildAt(4).performClick();
        click(launcher.findViewById(row));
        // Takes the oldest started intent not yet read, or null when the tap started nothing.
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A row that opens the wrong screen fails here, before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks and lets the click's posts run (ButterKnife's debouncing re-enables on the next post). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    private static Drawable.ConstantState art(Activity a, int res) {
        // Drawables loaded from the same resource share one ConstantState through the resource
        // cache, so assertSame on it shows which image a view holds.
        return a.getDrawable(res).getConstantState();
    }

    /** Submits all fields blank, then with text in the last field. */
    private static void form(Activity a, String blank, String ok, int... fields) {
        // Whitespace only, so the submit check must treat spaces as empty.
        for (int id : fields) ((EditText) a.findViewById(id)).setText("  ");
        click(a.findViewById(R.id.btnSubmit));
        assertEquals(blank, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(fields[fields.length - 1])).setText("a");
        click(a.findViewById(R.id.btnSubmit));
        // Only the start of the success toast is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(ok));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackTabsAreExclusive() {
        FeedbackActivity f = open(FeedbackActivity.class, fromSettings(R.id.qib_feedback));
        assertEquals("意见反馈", title(f));
        // After tapping the third choice, it alone must show the checked art and the other three
        // the unchecked art.
        click(f.findViewById(R.id.che3));
        for (int id : new int[]{R.id.che1, R.id.che2, R.id.che3, R.id.che4}) {
            int art = id == R.id.che3 ? R.mipmap.advice_check1 : R.mipmap.advice_check2;
            assertSame(art(f, art), f.findViewById(id).getBackground().getConstantState());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackPickerShowsPickedPicture() throws Exception {
        FeedbackActivity f = open(FeedbackActivity.class, fromSettings(R.id.qib_feedback));
        click(f.findViewById(R.id.qiv_choice));
        Intent pick = shadowOf(f).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File png = new File(f.getCacheDir(), "picked.png");
        // A 16 x 16 solid PNG in the cache dir, returned to the screen as a file URI the way a
        // gallery pick would be.
        Bitmap picture = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF12AB34);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(f).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView choice = f.findViewById(R.id.qiv_choice);
        // Polls up to 300 times with 10 ms sleeps, idling the looper each round, since the picture
        // may be decoded off the main thread and posted back.
        for (int i = 0; i < 300 && !shows(choice, 0xFF12AB34); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(shows(choice, 0xFF12AB34));
    }

    private static boolean shows(ImageView view, int color) {
        // Until a bitmap is set this returns false and the poll goes on.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel, (8, 8) for the 16 x 16 source, keeps the colour even if the view
        // scaled the bitmap.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == color;
    }

    @Test
    public void feedbackSubmitNeedsText() {
        FeedbackActivity f = open(FeedbackActivity.class, fromSettings(R.id.qib_feedback));
        form(f, "请输入您的意见或建议", "反馈成功", R.id.editDes, R.id.editPhone);
    }

    @Test
    public void aboutShowsVersionAndOpensTexts() {
        AboutActivity a = open(AboutActivity.class, fromSettings(R.id.qib_about));
        assertEquals("关于我们", title(a));
        assertEquals("V1.1", ((TextView) a.findViewById(R.id.version)).getText().toString());
        // Each row pairs a tap target with the expected "type" extra; -1 marks the filing screen,
        // where the extra is absent or -1, since getIntExtra falls back to -1.
        int[][] rows = {{R.id.qib_user, 1}, {R.id.qib_private, 0}, {R.id.tv, -1}, {R.id.tv_icp, -1}};
        for (int[] row : rows) {
            click(a.findViewById(row[0]));
            Intent next = shadowOf(a).getNextStartedActivity();
            Class<?> screen = row[1] < 0 ? IcpActivity.class : PrivacyActivity.class;
            assertEquals(screen.getName(), next.getComponent().getClassName());
            assertEquals(row[1], next.getIntExtra("type", -1));
        }
        // The top bar's right image closes the about screen.
        click(a.findViewById(R.id.top_bar_right_image));
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyAndFilingScreensShowTheirTexts() {
        PrivacyActivity policy = open(PrivacyActivity.class, fromSettings(R.id.qib_private));
        text(policy, "隐私政策", R.string.own_privacy_policy);
        // The agreement screen is built directly with type 1, the value the about screen's first
        // row sends.
        Intent agreement = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 1);
        text(open(PrivacyActivity.class, agreement), "用户协议", R.string.own_user_agreement);
        text(open(IcpActivity.class, new Intent(RuntimeEnvironment.getApplication(), IcpActivity.class)), "备案信息", R.string.own_icp_notice);
    }

    /** The screen has the title, shows the text and closes by its back button. */
    private static void text(Activity a, String title, int text) {
        assertEquals(title, title(a));
        assertTrue(contains(a.getWindow().getDecorView(), a.getString(text)));
        click(a.findViewById(BACK));
        assertTrue(a.isFinishing());
    }

    private static boolean contains(View view, String text) {
        // Only a visible TextView with exactly this text counts; a match inside a hidden subtree
        // does not.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void shareOffersAChooserNamingTheApp() {
        Intent chooser = fromSettings(R.id.qib_share);
        String name = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(name, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps a plain-text send whose text must contain the app's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(name));
    }

    @Test
    public void adPersonalizationIsKeptAndFlips() {
        Intent intent = fromSettings(R.id.qib_ad_set);
        SetPersonalizedActivity s = open(SetPersonalizedActivity.class, intent);
        ImageView toggle = s.findViewById(R.id.qib_personalized_ad);
        // The toggle starts with the open art, and one tap swaps in the close art.
        assertSame(art(s, R.mipmap.icon_set_notice_open), toggle.getDrawable().getConstantState());
        click(toggle);
        assertSame(art(s, R.mipmap.icon_set_notice_close), toggle.getDrawable().getConstantState());
        // Opened again, as after a restart, the screen shows the kept setting.
        s = open(SetPersonalizedActivity.class, intent);
        toggle = s.findViewById(R.id.qib_personalized_ad);
        assertSame(art(s, R.mipmap.icon_set_notice_close), toggle.getDrawable().getConstantState());
        // Flipping again restores the open art, so the toggle works in both directions.
        click(toggle);
        assertSame(art(s, R.mipmap.icon_set_notice_open), toggle.getDrawable().getConstantState());
    }

    @Test
    public void adviceNeedsText() {
        AdviceActivity a = open(AdviceActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdviceActivity.class));
        // The advice form has two content fields; text in the second alone must be accepted.
        form(a, "未输入内容", "提交成功", R.id.etContent, R.id.etContent2);
    }
}
