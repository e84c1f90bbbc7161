/*
 * The drawing screen (DrawImageActivity) driven as a user would: started from the two drawing tabs
 * and from a picture file, then graffiti, text, change picture, undo/redo, save and back, checked
 * on the picture's pixels.
 */
package elf.wallpaper.animation;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.DrawImageActivity;
import elf.wallpaper.animation.activity.LauncherActivity;
import elf.wallpaper.animation.activity.Pt_2Activity;
import elf.wallpaper.animation.adapter.TypefaceAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static elf.wallpaper.animation.Views.find;
import static elf.wallpaper.animation.Views.snap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes bitmap drawing and PNG encoding and decoding real, which every pixel
 * check here relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawImageTest {
    /**
     * Fill colour of each written picture. It is fully opaque, so it survives the PNG round trip
     * exactly and can be compared pixel for pixel.
     */
    private static final int BLUE = 0xFF2040C0;

    /** A device with external storage on which the app is no storage manager. */
    @Before
    public void setUp() {
        // With external storage present but no all-files access, saving has to go through the
        // WRITE_EXTERNAL_STORAGE permission, as the two save tests drive it.
        ShadowEnvironment.addExternalDir("sdcard");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    /** Glide's singleton would outlive this test's application. */
    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void openFromFirstTabShowsTemplateOnce() throws Exception {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A second tap on the same button must start nothing, so intent holds the only start.
        click(home, R.id.Hb_1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        click(home, R.id.Hb_1);
        assertNull(shadowOf(home).getNextStartedActivity());
        DrawImageActivity a = open(intent);
        // The template screen toasts once on opening and shows draw_default fitted. Both history
        // buttons stay hidden because there is nothing to step back or forward to.
        assertEquals("正在使用绘画模板", ShadowToast.getTextOfLatestToast());
        assertShowsFitted(a, R.mipmap.draw_default);
        assertFalse(shown(a, R.id.undo_btn) || shown(a, R.id.redo_btn));
    }

    @Test
    public void openFromTemplateGridShowsTappedTemplate() throws Exception {
        LauncherActivity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        home.getSupportFragmentManager().findFragmentByTag("tab1").requireView().findViewById(R.id.Hb_1).performClick();
        Pt_2Activity grid = Robolectric.buildActivity(Pt_2Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = grid.findViewById(R.id.rv1);
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        DrawImageActivity a = open(shadowOf(grid).getNextStartedActivity());
        assertShowsFitted(a, R.mipmap.draw_icon05);
    }

    @Test
    public void openFromFileShowsIt() throws Exception {
        DrawImageActivity a = openFile();
        // (100, 50) is the centre of the 200x100 picture. Passing 0 to assertShowsFitted skips the
        // resource comparison.
        assertEquals(BLUE, picture(a).getPixel(100, 50));
        assertShowsFitted(a, 0);
    }

    @Test
    public void noPictureClosesAndUnreadablePictureOpensNoPanel() {
        // A template id of 0 gives the screen no picture, so it is already finishing once setup
        // has run.
        Intent none = startedBy(c -> DrawImageActivity.Launcher.launchTemplate(c, 0));
        assertTrue(Robolectric.buildActivity(DrawImageActivity.class, none).setup().destroy().get().isFinishing());
        // With a path that can't be read, neither tab may open its panel and the save button may
        // show no dialog.
        DrawImageActivity a = Robolectric.buildActivity(DrawImageActivity.class,
                startedBy(c -> DrawImageActivity.Launcher.launch(c, "/nope/gone.png"))).setup().get();
        tab(a, 0);
        tab(a, 1);
        assertFalse(shown(a, R.id.paint_panel) || shown(a, R.id.text_sticker_panel));
        click(a, R.id.top_bar_right_image);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void graffitiDrawsInChosenColourOnSureAndNotOnClose() throws Exception {
        DrawImageActivity a = openFile();
        tab(a, 0);
        assertTrue(shown(a, R.id.cl_graffiti) && shown(a, R.id.paint_panel));
        // Colour item 3 is expected to paint 0xFFFF9800. The point (5, 5) lies away from the
        // mid-height stroke, so it must stay blue.
        item(a, R.id.recycler_graffiti_color, 3);
        float[] p = stroke(a);
        commit(a, R.id.qib_graffiti_sure);
        assertEquals(0xFFFF9800, pixel(picture(a), p));
        assertEquals(BLUE, picture(a).getPixel(5, 5));
        assertFalse(shown(a, R.id.paint_panel) || shown(a, R.id.cl_graffiti));

        tab(a, 0);
        Bitmap drawn = picture(a);
        stroke(a);
        click(a, R.id.qib_graffiti_close);
        // The same bitmap object proves that closing the panel rendered nothing and recorded no
        // step; accordingly no redo button appears.
        assertSame(drawn, picture(a));
        assertFalse(shown(a, R.id.paint_panel) || shown(a, R.id.redo_btn));
    }

    @Test
    public void sliderSetsPenOrEraserWidthOnRelease() throws Exception {
        DrawImageActivity a = openFile();
        tab(a, 0);
        CustomPaintView paint = a.findViewById(R.id.paint_panel);
        SeekBar bar = a.findViewById(R.id.seekbar_graffiti);
        drag(a, bar, 0.5f, 0.5f);
        // Width is progress plus 10, so progress 40 gives a pen 50 wide and progress 0 gives 10.
        assertEquals(bar.getProgress() + 10, paint.getPaintWidth(), 0);
        float pen = paint.getPaintWidth();

        click(a, R.id.qib_graffiti_e);
        assertTrue(paint.isEraser() && a.findViewById(R.id.qib_graffiti_e).isSelected());
        assertFalse(a.findViewById(R.id.qib_graffiti_p).isSelected());
        // Switching to the eraser moves the slider to the eraser's width minus 10. Dragging it
        // afterwards changes only the eraser width and leaves the pen width unchanged.
        assertEquals(paint.getEraserWidth() - 10, bar.getProgress(), 0);
        drag(a, bar, 0.5f, 0.2f);
        assertEquals(bar.getProgress() + 10, paint.getEraserWidth(), 0);
        assertEquals(pen, paint.getPaintWidth(), 0);

        click(a, R.id.qib_graffiti_p);
        assertFalse(paint.isEraser());
        // Going back to the pen moves the slider back to the pen's width minus 10.
        assertEquals(pen - 10, bar.getProgress(), 0);
    }

    @Test
    public void textShowsTypedStyledTextRendersOnSureDropsOnCancel() throws Exception {
        DrawImageActivity a = openFile();
        tab(a, 1);
        View sticker = a.findViewById(R.id.text_sticker_panel);
        ((TextView) a.findViewById(R.id.et_content)).setText("WWW");
        Bitmap plain = snap(sticker);
        TypefaceAdapter fonts = (TypefaceAdapter) ((RecyclerView) a.findViewById(R.id.recycler_text_typeface)).getAdapter();
        // The typefaces arrive asynchronously, so the test waits until entry 2 exists before
        // tapping it.
        waitUntil(() -> fonts.getTypefaceAt(2) != null);
        item(a, R.id.recycler_text_typeface, 2);
        assertFalse(snap(sticker).sameAs(plain));
        click(a, R.id.qtv_text_color);
        assertTrue(shown(a, R.id.recycler_text_color));
        item(a, R.id.recycler_text_color, 3);
        // More than 100 pixels of 0xFFD32F2F show that colour item 3 reached the sticker and,
        // after sure, the rendered picture.
        assertTrue(count(snap(sticker), 0xFFD32F2F) > 100);
        commit(a, R.id.qib_text_sure);
        assertTrue(count(picture(a), 0xFFD32F2F) > 100);
        assertFalse(shown(a, R.id.text_sticker_panel));

        tab(a, 1);
        Bitmap written = picture(a);
        ((TextView) a.findViewById(R.id.et_content)).setText("MMM");
        click(a, R.id.qib_text_cancel);
        // Cancel must leave the exact same bitmap object, with the typed "MMM" dropped.
        assertSame(written, picture(a));
        assertFalse(shown(a, R.id.text_sticker_panel));
    }

    @Test
    public void changePictureReplacesTemplateWithPickedFile() throws Exception {
        DrawImageActivity a = open(startedBy(c -> DrawImageActivity.Launcher.launchTemplate(c, R.mipmap.draw_default)));
        click(a, R.id.qib_change_image);
        // The picker result carries a file Uri of the 200x100 blue picture. The new picture is
        // loaded asynchronously, hence the wait until its width is 200. Undo then shows, because
        // the template has become a step back.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(writePicture())));
        waitUntil(() -> picture(a).getWidth() == 200);
        assertEquals(BLUE, picture(a).getPixel(100, 50));
        assertTrue(shown(a, R.id.undo_btn));
    }

    @Test
    public void undoAndRedoStepThroughHistoryAndShowOnlyWhenPossible() throws Exception {
        DrawImageActivity a = openFile();
        float[] p = draw(a);
        assertTrue(shown(a, R.id.undo_btn));
        assertFalse(shown(a, R.id.redo_btn));
        // Undo restores blue at the stroke point and leaves only redo shown.
        click(a, R.id.undo_btn);
        assertEquals(BLUE, pixel(picture(a), p));
        assertFalse(shown(a, R.id.undo_btn));
        assertTrue(shown(a, R.id.redo_btn));
        // While the graffiti panel is open, redo is hidden. Closing the panel shows it again, and
        // redo brings back the red stroke, which is the default pen's colour.
        tab(a, 0);
        assertFalse(shown(a, R.id.redo_btn));
        click(a, R.id.qib_graffiti_close);
        click(a, R.id.redo_btn);
        assertEquals(Color.RED, pixel(picture(a), p));
        assertTrue(shown(a, R.id.undo_btn));
        assertFalse(shown(a, R.id.redo_btn));
    }

    @Test
    public void saveAsksThenWritesPictureToAlbumAndCloses() throws Exception {
        // The permission is granted before saving, so confirming the dialog saves directly and
        // closes the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DrawImageActivity a = openFile();
        float[] p = draw(a);
        click(a, R.id.top_bar_right_image);
        dialogButton("确定要保存当前绘画作品吗？", "确定");
        waitUntil(a::isFinishing);
        assertEquals("保存成功！可在系统相册查看~", ShadowToast.getTextOfLatestToast());
        // The saved PNG must hold both the blue background and the red stroke.
        Bitmap saved = savedPicture();
        assertEquals(BLUE, saved.getPixel(5, 5));
        assertEquals(Color.RED, pixel(saved, p));
    }

    @Test
    public void saveWithoutPermissionAsksForItAndSavesOnceGranted() throws Exception {
        DrawImageActivity a = openFile();
        click(a, R.id.top_bar_right_image);
        dialogButton("确定要保存当前绘画作品吗？", "确定");
        // Without the permission, confirming only requests it and the screen stays open. The test
        // then grants it and delivers the result by hand, which lets the save go ahead.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(a.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil(a::isFinishing);
        assertEquals(BLUE, savedPicture().getPixel(100, 50));
    }

    @Test
    public void backClosesPanelThenAsksIfUnsavedElseLeaves() throws Exception {
        DrawImageActivity clean = openFile();
        // With no change since opening, back leaves at once without asking.
        clean.onBackPressed();
        assertTrue(clean.isFinishing());

        DrawImageActivity a = openFile();
        draw(a);
        tab(a, 0);
        // The first back only closes the open graffiti panel. The second asks because a drawn step
        // is unsaved, and only "确定" finishes the screen.
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(shown(a, R.id.cl_graffiti) || shown(a, R.id.paint_panel) || a.isFinishing());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        dialogButton("绘画作品还未保存,确认退出吗？", "确定");
        assertTrue(a.isFinishing());
    }

    /**
     * Runs a launcher helper on a blank AppCompatActivity and returns the intent it started, so
     * each test builds the screen from the intent the helper really composes.
     */
    private static Intent startedBy(Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private static DrawImageActivity openFile() throws Exception {
        String path = writePicture().getPath();
        return open(startedBy(c -> DrawImageActivity.Launcher.launch(c, path)));
    }

    /**
     * A 200x100 PNG filled with BLUE in a new temp file. PNG is lossless, so the quality argument
     * has no effect.
     */
    private static File writePicture() throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static DrawImageActivity open(Intent intent) throws Exception {
        DrawImageActivity a = Robolectric.buildActivity(DrawImageActivity.class, intent).setup().get();
        // Setup returns before the picture is loaded, so this waits until image_edit has a
        // drawable.
        waitUntil(() -> ((ImageView) a.findViewById(R.id.image_edit)).getDrawable() != null);
        return a;
    }

    /**
     * Tests compare this bitmap by reference to tell whether a step rendered a new picture.
     */
    private static Bitmap picture(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image_edit)).getDrawable()).getBitmap();
    }

    /** The picture is the drawable (unless 0), centred and filling the view in one direction. */
    private static void assertShowsFitted(Activity a, int drawable) {
        assertTrue(drawable == 0 || ((BitmapDrawable) a.getDrawable(drawable)).getBitmap().sameAs(picture(a)));
        ImageView v = a.findViewById(R.id.image_edit);
        // Maps the picture's corners through the image matrix: r[0] and r[1] become its left and
        // top, r[2] and r[3] its right and bottom. Centred means equal margins on both sides, and
        // fitted means the mapped width or height matches the view's. Example: a 200x100 picture
        // scaled by 2 into a 400x400 view maps to 0..400 across and 100..300 down, so r[0] = 400 -
        // 400 and r[1] = 400 - 300 = 100.
        float[] r = {0, 0, picture(a).getWidth(), picture(a).getHeight()};
        v.getImageMatrix().mapPoints(r);
        assertEquals(v.getWidth() - r[2], r[0], 1);
        assertEquals(v.getHeight() - r[3], r[1], 1);
        assertTrue(Math.abs(r[2] - r[0] - v.getWidth()) < 1 || Math.abs(r[3] - r[1] - v.getHeight()) < 1);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tab(Activity a, int position) {
        item(a, R.id.recycler_edit_image_tab, position);
    }

    private static void item(Activity a, int list, int position) {
        // Idling first lets a list bound by the previous click lay out, so the holder at that
        // position exists.
        ShadowLooper.idleMainLooper();
        ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int pixel(Bitmap b, float[] p) {
        // Truncates the float point to whole pixel coordinates.
        return b.getPixel((int) p[0], (int) p[1]);
    }

    /** Drags a finger across the middle of the paint panel; returns the picture point it crossed. */
    private static float[] stroke(Activity a) {
        View v = a.findViewById(R.id.paint_panel);
        // A drag from 25% to 75% of the width at mid-height crosses the panel's centre. The
        // inverted image matrix takes that centre back into picture pixels.
        drag(a, v, 0.25f, 0.75f);
        float[] p = {v.getWidth() / 2f, v.getHeight() / 2f};
        Matrix inverse = new Matrix();
        ((ImageView) a.findViewById(R.id.image_edit)).getImageMatrix().invert(inverse);
        inverse.mapPoints(p);
        return p;
    }

    /** Graffiti with the default pen, committed with "sure". */
    private static float[] draw(Activity a) throws Exception {
        tab(a, 0);
        float[] p = stroke(a);
        commit(a, R.id.qib_graffiti_sure);
        return p;
    }

    /** Clicks a panel's "sure" and waits for the rendered picture. */
    private static void commit(Activity a, int sure) throws Exception {
        Bitmap before = picture(a);
        click(a, sure);
        // Rendering replaces the bitmap with a new object, so a reference change marks the end of
        // the step.
        waitUntil(() -> picture(a) != before);
    }

    /** A finger drag at mid-height from one fraction of the view's width to another. */
    private static void drag(Activity a, View v, float from, float to) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Step i lies at from plus i/2 of the distance to to. For from 0.25 and to 0.75 on a
            // 400-wide view, the events fall at 100, 200 and 300. The window offset is added
            // because the events go through the activity in window coordinates.
            float x = at[0] + v.getWidth() * (from + (to - from) * i / 2);
            a.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x, y, 0));
        }
    }

    private static long count(Bitmap b, int colour) {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Counts exact ARGB matches, so anti-aliased edge pixels of another shade are not
        // included.
        return Arrays.stream(pixels).filter(p -> p == colour).count();
    }

    /** Checks the dialog on top shows the message and clicks its button with the label. */
    private static void dialogButton(String message, String label) {
        // Finds the message and the button inside the topmost dialog's decor view. A missing
        // message fails the assert, and a missing button throws on the click.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(root, message));
        find(root, label).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Bitmap savedPicture() throws Exception {
        // Exactly one file must be in the public Pictures folder, and it is decoded as the saved
        // picture.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        try (FileInputStream in = new FileInputStream(files[0])) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws Exception {
        // Tries up to 500 times, draining the main looper and sleeping 10 ms each time. The final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
