/*
 * The README's start command: does the host's part under Robolectric and no more. It launches the
 * manifest's launcher Activity as Android would (following the activities it starts while it
 * finishes itself), writes a PNG of the screen then shown, with any dialog on top, to
 * target/screen.png and prints the texts visible on it.
 */
package elf.wallpaper.animation;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Each pass builds the Activity named by the current intent's component and idles the main looper;
 * if that Activity is finishing, the next intent it started becomes the current one, otherwise the
 * loop ends. The last built Activity's window is drawn into a bitmap, the latest dialog still
 * showing is drawn dimmed and centred on top, and print walks each drawn view tree for visible
 * texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // asSubclass throws if the component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // Stops on an Activity that stays open; one that finishes without starting another
            // also ends the loop, and it is then the one drawn.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        print(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog of the run may already be dismissed, so only one still showing is
        // drawn.
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // An alpha of 0x99 is 153/255, about 60 % black laid over the screen.
            canvas.drawColor(0x99000000);
            // Centres the dialog: a 480 x 800 screen and a 400 x 300 dialog give an offset of (40,
            // 250).
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            print(top);
        }
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to target/screen.png");
    }

    private static void print(View view) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
