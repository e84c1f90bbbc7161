/*
 * The GIF editor as the host starts it, on PNG frames written into the cache: one test per editing
 * job plus the branches they rest on.
 */
package elf.wallpaper.animation;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zero.magicshow.core.widget.MagicImageView;
import com.zero.magicshow.core.widget.TwoLineSeekBar;
import com.zero.magicshow.stickers.StickerView;
import com.zero.magicshow.widget.GraffitiView;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.GifEditorActivity;
import elf.wallpaper.animation.activity.GifFrameActivity;
import elf.wallpaper.animation.entity.GifPicModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static elf.wallpaper.animation.Views.find;
import static elf.wallpaper.animation.Views.snap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifEditorTest {
    /**
     * Two opaque colours far enough apart that shown() and the pixel checks can tell frame 0 from
     * frame 1 by one pixel.
     */
    private static final int RED = 0xFFC03020, BLUE = 0xFF2040A0;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from open() so that backAsksAndDestroyDeletesTemp can drive the activity through
     * destroy.
     */
    private ActivityController<GifEditorActivity> controller;
    /**
     * The editor activity under test, set by open() or by the no-list test, and read by v(),
     * idle() and both await helpers.
     */
    private GifEditorActivity a;

    @Test
    public void openShowsFramesAndLabel() throws Exception {
        open(RED, BLUE);
        // Both frames are bound in the strip, and the first is selected at start.
        assertEquals(2, ((RecyclerView) v(R.id.recycler_gif)).getChildCount());
        assertEquals(0, a.gifAdapter.getSelectedPosition());
        View box = v(R.id.fl_editor_img_p);
        View img = v(R.id.fl_editor_img);
        // The frames are 200x100, so fitting them to the box width gives a height of half that
        // width.
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        assertEquals(box.getWidth(), lp.width);
        assertEquals(box.getWidth() / 2, lp.height);
        // The resized image must stay inside the outer box's padding on both sides.
        assertTrue(img.getLeft() >= box.getPaddingLeft() && img.getRight() <= box.getWidth() - box.getPaddingRight());
        // The label shows the frame count and a duration for the bar's starting position.
        assertEquals("2张/0.2s", ((TextView) v(R.id.tv_editor)).getText().toString());
        ((SeekBar) v(R.id.sb_editor)).setProgress(450);
        // Moving the speed bar to 450 must rewrite the duration part of the label.
        assertEquals("2张/1.0s", ((TextView) v(R.id.tv_editor)).getText().toString());
        // The frame button starts GifFrameActivity for a result and hands it the whole frame list.
        click(R.id.qib_editor_gif);
        Intent frames = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GifFrameActivity.class.getName(), frames.getComponent().getClassName());
        assertEquals(2, frames.getParcelableArrayListExtra("paramsImageList").size());
    }

    @Test
    public void noOrEmptyListToastsAndCloses() {
        // Covers a missing extra and an empty list; each must raise the same toast and finish the
        // activity.
        for (Intent i : new Intent[]{new Intent(), new Intent().putExtra("paramsImageList", new ArrayList<GifPicModel>())}) {
            i.setClass(app, GifEditorActivity.class).putExtra("Type", 2);
            // setup() runs the create-to-resume sequence, where the list is checked.
            a = Robolectric.buildActivity(GifEditorActivity.class, i).setup().get();
            assertEquals("图片错误！", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void selectFrameLoadsIt() throws Exception {
        open(RED, BLUE);
        // Loading the picked frame is asynchronous, so the test polls until the centre pixel turns
        // blue.
        item(R.id.recycler_gif, 1);
        await(() -> shown() == BLUE);
        assertEquals(1, a.gifAdapter.getSelectedPosition());
    }

    @Test
    public void canvasCropsColoursAndBorders() throws Exception {
        open(RED, BLUE);
        click(R.id.qib_editor_canvas);
        // Crop entry 1 shows the crop overlay over the frame.
        item(R.id.recycler_canvas_crop, 1);
        assertEquals(View.VISIBLE, v(R.id.crop_image_view).getVisibility());
        click(R.id.qib_editor_canvas_confirm);
        // A 200x100 frame cropped by entry 1 is written as a new 100x100 temp file; the wait ends
        // once frame 0 points at it.
        Bitmap frame = await(0, bm -> bm.getWidth() == 100);
        assertEquals(100, frame.getHeight());
        assertEquals(RED, frame.getPixel(50, 50));
        // A square frame fitted to the wide box is narrower than the box, leaving side margins.
        await(() -> a.findViewById(R.id.magic_image_view).getLayoutParams().width < v(R.id.fl_editor_img).getWidth());
        click(R.id.qib_editor_canvas);
        click(R.id.rb_canvas2);
        // Background entry 8 fills the margins beside the narrowed image.
        item(R.id.recycler_canvas_bg, 8);
        idle();
        Bitmap editor = snap(v(R.id.fl_editor_img));
        // x = 2 falls in the left margin, so it shows the background colour; the centre still
        // shows the red frame.
        assertEquals(0xFF2196F3, editor.getPixel(2, editor.getHeight() / 2));
        assertEquals(RED, editor.getPixel(editor.getWidth() / 2, editor.getHeight() / 2));
        click(R.id.rb_canvas3);
        // Frame entry 1 shows the border overlay with a drawable as its background.
        item(R.id.recycler_canvas_frame, 1);
        assertEquals(View.VISIBLE, v(R.id.v_frame).getVisibility());
        assertNotNull(v(R.id.v_frame).getBackground());
    }

    @Test
    public void canvasEntryZeroMeansNoCropAndNoBorder() throws Exception {
        open(RED);
        String before = a.gifAdapter.getItem(0).getPath();
        click(R.id.qib_editor_canvas);
        item(R.id.recycler_canvas_crop, 1);
        // Picking entry 0 after entry 1 must hide the crop overlay again.
        item(R.id.recycler_canvas_crop, 0);
        assertEquals(View.GONE, v(R.id.crop_image_view).getVisibility());
        click(R.id.rb_canvas3);
        item(R.id.recycler_canvas_frame, 2);
        // Border entry 0 likewise hides the border overlay after entry 2.
        item(R.id.recycler_canvas_frame, 0);
        assertEquals(View.GONE, v(R.id.v_frame).getVisibility());
        click(R.id.qib_editor_canvas_confirm);
        idle();
        // With no crop chosen, confirming writes no new file, so the path is unchanged and the
        // panel closes.
        assertEquals(before, a.gifAdapter.getItem(0).getPath());
        assertEquals(View.GONE, v(R.id.cl_editor_canvas).getVisibility());
    }

    @Test
    public void filterPreviewsCancelsAndApplies() throws Exception {
        open(RED);
        click(R.id.qib_editor_filter);
        // Filter entry 7 inverts the colours, and the preview shows it on the displayed image
        // before confirming.
        item(R.id.recycler_filter, 7);
        assertEquals(invert(RED), shown());
        click(R.id.qib_editor_filter_cancel);
        // Cancel restores the unfiltered picture.
        assertEquals(RED, shown());
        click(R.id.qib_editor_filter);
        item(R.id.recycler_filter, 7);
        click(R.id.qib_editor_filter_confirm);
        // Confirming writes the inverted frame to a temp file, and the display follows afterwards.
        assertEquals(invert(RED), await(0, bm -> true).getPixel(50, 50));
        await(() -> shown() == invert(RED));
    }

    @Test
    public void adjustChangesLiveCancelsAppliesAndResets() throws Exception {
        open(RED);
        click(R.id.qib_editor_adjust);
        TwoLineSeekBar slider = (TwoLineSeekBar) v(R.id.two_line_seek_bar);
        click(R.id.rb_brightness);
        // Brightness 100 raises green from 0x30 by more than 100, measured on the live preview.
        slider.setValue(100);
        int bright = shown();
        assertTrue(Color.green(bright) > Color.green(RED) + 100);
        click(R.id.rb_hue);
        slider.setValue(180);
        // Hue is applied on top of the brightness change, so the preview changes again.
        assertNotEquals(bright, shown());
        click(R.id.qib_editor_adjust_cancel);
        // Cancel drops both slider changes.
        assertEquals(RED, shown());
        click(R.id.qib_editor_adjust);
        click(R.id.rb_brightness);
        slider.setValue(100);
        click(R.id.qib_editor_adjust_confirm);
        // After confirming only the brightness change, the saved frame has the same centre colour
        // as the earlier live preview.
        assertEquals(bright, await(0, bm -> true).getPixel(50, 50));
        // Closing reset the sliders: confirming untouched sliders keeps the frame
        String path = a.gifAdapter.getItem(0).getPath();
        click(R.id.qib_editor_adjust);
        // Reopening the panel starts on the contrast tab.
        assertEquals(R.id.rb_contrast, ((android.widget.RadioGroup) v(R.id.rg_adjust)).getCheckedRadioButtonId());
        click(R.id.qib_editor_adjust_confirm);
        idle();
        // Untouched sliders write no new file, and the panel still closes.
        assertEquals(path, a.gifAdapter.getItem(0).getPath());
        assertEquals(View.GONE, v(R.id.cl_editor_adjust).getVisibility());
    }

    @Test
    public void textGoesOnTheStickerLayer() throws Exception {
        open(RED);
        click(R.id.qib_editor_text);
        EditText et = (EditText) v(R.id.et_editor_text);
        // Confirming empty text shows a popup tip, keeps the panel open and adds no sticker.
        click(R.id.qib_editor_text_confirm);
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertEquals("请输入文字", ((TextView) tip.getContentView()).getText().toString());
        assertEquals(View.VISIBLE, v(R.id.cl_editor_text).getVisibility());
        assertTrue(((StickerView) v(R.id.sticker_view)).isNoneSticker());
        et.setText("Hi");
        click(R.id.rb_text_style4);
        // Style option 4 sets bold italic on the input field.
        assertEquals(Typeface.BOLD_ITALIC, et.getTypeface().getStyle());
        Typeface styled = et.getTypeface();
        item(R.id.recycler_text_typeface, 1);
        // Typeface entry 1 swaps the typeface object but keeps the chosen bold italic style.
        assertNotSame(styled, et.getTypeface());
        assertEquals(Typeface.BOLD_ITALIC, et.getTypeface().getStyle());
        item(R.id.recycler_text_color, 3);
        // Colour entry 3 sets the field's text colour.
        assertEquals(0xFFF44336, et.getCurrentTextColor());
        click(R.id.qib_editor_text_confirm);
        assertFalse(((StickerView) v(R.id.sticker_view)).isNoneSticker());
        // Confirming puts the text on the sticker layer; a full pixel scan finds its colour
        // somewhere in the rendered layer.
        assertTrue(has(((StickerView) v(R.id.sticker_view)).createBitmap(), 0xFFF44336));
    }

    @Test
    public void graffitiMergesOntoTheFrame() throws Exception {
        // A transparent frame makes any pixel the stroke did not touch easy to tell apart.
        open(Color.TRANSPARENT);
        click(R.id.qib_editor_graffiti);
        GraffitiView g = (GraffitiView) v(R.id.graffiti_view);
        assertEquals(View.VISIBLE, g.getVisibility());
        item(R.id.recycler_graffiti_color, 12);
        SeekBar sb = (SeekBar) v(R.id.sb_graffiti);
        sb.setProgress(25);
        // A touch drag on the bar follows setProgress, and the width check is made after it.
        drag(sb, sb.getWidth() / 2f, sb.getHeight() / 2f, sb.getWidth() / 2f);
        // The pen width is the bar progress plus 5.
        assertEquals(sb.getProgress() + 5, g.getGraffitiWidth(), 0);
        click(R.id.rb_graffiti2);
        // On the eraser tab the bar shows the eraser width minus 5, the reverse of the same
        // offset.
        assertEquals((int) g.getEraserWidth() - 5, sb.getProgress());
        click(R.id.rb_graffiti1);
        float y = g.getHeight() / 2f;
        // A pen stroke across the middle row of the view, 5 px from each side.
        drag(g, 5, y, g.getWidth() - 5);
        click(R.id.qib_editor_graffiti_confirm);
        Bitmap frame = await(0, bm -> true);
        // The merged 200x100 frame has the green stroke at its centre row, while the top edge,
        // untouched, reads as opaque black.
        assertEquals(0xFF4CAF50, frame.getPixel(100, 50));
        assertEquals(Color.BLACK, frame.getPixel(100, 5));
        // Confirming also hides the drawing view.
        assertEquals(View.GONE, g.getVisibility());

        // A square crop shows in the middle half of the box; a stroke beside it misses the frame.
        click(R.id.qib_editor_canvas);
        item(R.id.recycler_canvas_crop, 1);
        click(R.id.qib_editor_canvas_confirm);
        await(0, bm -> bm.getWidth() == 100);
        await(() -> v(R.id.magic_image_view).getLayoutParams().width < v(R.id.fl_editor_img).getWidth());
        click(R.id.qib_editor_graffiti);
        // The stroke runs across the upper-left quarter, outside the square image shown in the
        // middle half of the box.
        drag(g, 5, g.getHeight() / 4f, g.getWidth() / 4f - 20);
        // The view records the stroke even though it lies beside the picture.
        assertTrue(g.isDrawn());
        click(R.id.qib_editor_graffiti_confirm);
        // The wait needs the cropped square with the earlier green stroke at its centre; pixel (8,
        // 25) stays black because the new stroke missed.
        assertEquals(Color.BLACK, await(0, bm -> bm.getWidth() == 100 && bm.getPixel(50, 50) == 0xFF4CAF50).getPixel(8, 25));
    }

    @Test
    public void stickersAddedByTap() throws Exception {
        open(RED);
        click(R.id.qib_editor_sticker);
        RecyclerView list = (RecyclerView) v(R.id.recycler_sticker);
        // The sticker list has 52 entries, and the raw resource for the last one resolves to a
        // nonzero id.
        assertEquals(52, list.getAdapter().getItemCount());
        assertNotEquals(0, app.getResources().getIdentifier("ic_sticker_d52", "raw", app.getPackageName()));
        item(R.id.recycler_sticker, 0);
        StickerView stickers = (StickerView) v(R.id.sticker_view);
        Bitmap layer = stickers.createBitmap();
        // Tapping entry 0 places a sticker whose centre pixel on the rendered layer is not fully
        // transparent.
        assertNotEquals(0, Color.alpha(layer.getPixel(layer.getWidth() / 2, layer.getHeight() / 2)));
        click(R.id.qib_editor_sticker_confirm);
        // Confirming the panel leaves the sticker pending on the layer rather than merging it at
        // once.
        assertFalse(stickers.isNoneSticker());
    }

    @Test
    public void pendingStickersAskBeforeFrameOrPanel() throws Exception {
        open(RED, BLUE);
        StickerView stickers = (StickerView) v(R.id.sticker_view);
        click(R.id.qib_editor_sticker);
        item(R.id.recycler_sticker, 0);
        click(R.id.qib_editor_sticker_confirm);
        item(R.id.recycler_gif, 1);
        // Switching frames with a pending sticker asks first; cancel discards the sticker and the
        // switch to blue still happens.
        answer("是否应用修改？", "取消");
        assertTrue(stickers.isNoneSticker());
        await(() -> shown() == BLUE);
        click(R.id.qib_editor_sticker);
        item(R.id.recycler_sticker, 0);
        click(R.id.qib_editor_sticker_confirm);
        click(R.id.qib_editor_filter);
        // Opening another panel with a pending sticker holds the panel back until the question is
        // answered.
        assertEquals(View.GONE, v(R.id.cl_editor_filter).getVisibility());
        // Applying merges the sticker into frame 1 and then opens the filter panel.
        answer("是否应用修改？", "应用");
        assertTrue(stickers.isNoneSticker());
        assertEquals(View.VISIBLE, v(R.id.cl_editor_filter).getVisibility());
        String path = a.gifAdapter.getItem(1).getPath();
        assertTrue(path.startsWith(App.getInstance().getTempPath()));
        Bitmap frame = BitmapFactory.decodeFile(path);
        assertNotEquals(BLUE, frame.getPixel(100, 50));
        // The sticker changes the centre of the saved frame, while corner (2, 2) stays blue.
        assertEquals(BLUE, frame.getPixel(2, 2));
        await(() -> shown() != BLUE);
    }

    @Test
    public void previewLoopsFramesUntilDismissed() throws Exception {
        open(RED, BLUE);
        click(R.id.qib_editor_canvas);
        click(R.id.rb_canvas2);
        item(R.id.recycler_canvas_bg, 8);
        click(R.id.rb_canvas3);
        item(R.id.recycler_canvas_frame, 1);
        // The background and border are picked, then the panel is cancelled; the play dialog below
        // still shows both choices.
        click(R.id.qib_editor_canvas_cancel);
        idle();
        click(R.id.qib_editor_play);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(0xFF2196F3, ((ColorDrawable) d.findViewById(R.id.fl_gif).getBackground()).getColor());
        assertNotNull(d.findViewById(R.id.v_gif_frame).getBackground());
        ImageView iv = d.findViewById(R.id.iv_gif);
        // Seeing red, blue and then red again proves playback wraps around to the first frame.
        for (int color : new int[]{RED, BLUE, RED}) {
            await(() -> iv.getDrawable() != null && ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(5, 5) == color);
        }
        d.dismiss();
        assertFalse(d.isShowing());
    }

    @Test
    public void backAsksAndDestroyDeletesTemp() throws Exception {
        open(RED);
        File temp = new File(App.getInstance().getTempPath(), "x.png");
        // A file in the temp folder shows whether destroy removes the whole folder.
        assertTrue(temp.createNewFile());
        a.onBackPressed();
        // Cancel on the exit question keeps the editor open.
        answer("确定退出编辑？", "取消");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        answer("确定退出编辑？", "确定");
        assertTrue(a.isFinishing());
        controller.destroy();
        // Destroying the activity after confirmed exit deletes the temp folder itself, not only
        // its files.
        assertFalse(temp.getParentFile().exists());
    }

    // ---- helpers ----

    private void open(int... colors) throws Exception {
        // Each colour becomes a 200x100 PNG named f0.png, f1.png and so on in the cache dir,
        // indexed by its place in the argument list.
        ArrayList<GifPicModel> list = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            Bitmap bm = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            bm.eraseColor(colors[i]);
            File f = new File(app.getCacheDir(), "f" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            list.add(new GifPicModel(f.getPath(), i));
        }
        // The intent is built with Type 2 and the frame list under the extra keys that the no-list
        // test also uses.
        Intent i = new Intent(app, GifEditorActivity.class).putExtra("Type", 2).putParcelableArrayListExtra("paramsImageList", list);
        controller = Robolectric.buildActivity(GifEditorActivity.class, i).setup();
        a = controller.get();
        // The first frame loads asynchronously; the editor's bitmap must exist before shown() can
        // read it.
        await(() -> ((MagicImageView) v(R.id.magic_image_view)).getBitmap() != null);
        // Callers always pass at least one colour, since colors[0] is read here.
        assertEquals(colors[0], shown());
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    /** The centre pixel of the picture shown in the editor. */
    private int shown() {
        Bitmap bm = ((MagicImageView) v(R.id.magic_image_view)).getBitmap();
        return bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2);
    }

    private static int invert(int c) {
        // Color.rgb forces full alpha; for example RED's channels 0xC0, 0x30, 0x20 become 0x3F,
        // 0xCF, 0xDF.
        return Color.rgb(255 - Color.red(c), 255 - Color.green(c), 255 - Color.blue(c));
    }

    private void click(int id) {
        v(id).performClick();
        // Letting the looper run 300 ms lets posted work and short animations finish before the
        // next assertion.
        idle();
    }

    private void item(int listId, int position) {
        RecyclerView list = (RecyclerView) v(listId);
        // Rows appear only after a layout pass on the looper, so the helper scrolls first and
        // polls until the row's holder is bound.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void drag(View view, float x, float y, float toX) {
        long t = SystemClock.uptimeMillis();
        // Down, move and up at one height with timestamps 10 ms apart form a horizontal drag from
        // x to toX.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
        idle();
    }

    /** Clicks the button of the dialog with this message. */
    private void answer(String message, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Checking the message first ensures the answer goes to the expected dialog.
        assertNotNull(find(root, message));
        find(root, button).performClick();
        idle();
    }

    private static boolean has(Bitmap bm, int color) {
        // A full scan, at most 20,000 reads for a 200x100 layer, stops at the first exact ARGB
        // match.
        for (int x = 0; x < bm.getWidth(); x++)
            for (int y = 0; y < bm.getHeight(); y++)
                if (bm.getPixel(x, y) == color) return true;
        return false;
    }

    private void idle() {
        // The main looper clock advances 300 ms, running every task due in that time.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void await(BooleanSupplier done) {
        // Up to 300 rounds, each advancing the looper 20 ms and sleeping 10 ms of real time so
        // background threads can progress.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // If the condition never holds, this fails without a message.
        assertTrue(done.getAsBoolean());
    }

    /** Waits until frame i of the strip is a new file under the temp folder that passes the check; returns it. */
    private Bitmap await(int i, java.util.function.Predicate<Bitmap> check) {
        // A one-slot array lets the lambda hand the decoded bitmap out.
        Bitmap[] out = new Bitmap[1];
        await(() -> {
            String p = a.gifAdapter.getItem(i).getPath();
            // Paths outside the temp folder count as not yet written, so the original cache files
            // never pass.
            out[0] = p.startsWith(App.getInstance().getTempPath()) ? BitmapFactory.decodeFile(p) : null;
            return out[0] != null && check.test(out[0]);
        });
        return out[0];
    }
}
