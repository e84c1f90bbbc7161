/*
 * The frames screen as the editor opens it, frames dragged with real touch events.
 */
package elf.wallpaper.animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.GifEditorActivity;
import elf.wallpaper.animation.activity.GifFrameActivity;
import elf.wallpaper.animation.adapter.GifSortAdapter;
import elf.wallpaper.animation.entity.GifPicModel;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the frame screen as a user would, reached through the editor's frame button. open must
 * run first: it writes a PNG per name, launches the editor, builds the frame screen from the
 * intent the editor started and sets the fields every helper reads. frames advances drawing and
 * the main looper in 16 ms steps, touch and drag build long-press drags on top of it, and list and
 * shownCount check the adapter's order and the drawn labels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifFrameTest {
    /**
     * All four are set by open; editor and frameIntent are kept so a test can hand the frame
     * screen's result back to the editor or relaunch the screen with changed extras.
     */
    private GifEditorActivity editor;
    private Intent frameIntent;
    private GifFrameActivity screen;
    private RecyclerView grid;

    /** Writes a w x h PNG of one colour and returns its path. */
    static String png(String name, int w, int h, int color) throws Exception {
        // The name becomes the file name, so names() can read each frame's label back from its
        // path; writing the same name twice overwrites the file.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Opens the editor as the host does, then the frames screen through its frame button. */
    private void open(String... names) throws Exception {
        ArrayList<GifPicModel> frames = new ArrayList<>();
        for (String n : names) frames.add(new GifPicModel(png(n, 40, 30, 0xFF336699), 0));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GifEditorActivity.class)
                .putExtra("Type", 2).putParcelableArrayListExtra("paramsImageList", frames);
        editor = Robolectric.buildActivity(GifEditorActivity.class, in).setup().get();
        editor.findViewById(R.id.qib_editor_gif).performClick();
        // The frame button starts the frame screen for a result; its intent is captured rather
        // than built here, so the screen gets exactly the extras the editor sends.
        frameIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(GifFrameActivity.class, frameIntent).setup().get();
        grid = screen.findViewById(R.id.recycler_gif_frame);
        // Six frames, about 96 ms of looper time, let the grid lay out its tiles before any test
        // reads them.
        frames(6);
    }

    private static List<String> names(List<GifPicModel> list) {
        List<String> out = new ArrayList<>();
        for (GifPicModel m : list) out.add(new File(m.getPath()).getName().replace(".png", ""));
        return out;
    }

    private List<String> list() {
        // Reads the adapter's data rather than the drawn tiles, so it gives the model order that
        // shownCount does not check.
        return names(((GifSortAdapter) grid.getAdapter()).getGifList());
    }

    /** Counts the visible tiles, each of which must show its one-based place. */
    private int shownCount() {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (v.getVisibility() != View.VISIBLE) continue;
            // The holder's layout position is checked against the tile's label, so position 0 must
            // read "1" and position 3 must read "4"; after a move every tile must have been
            // renumbered.
            int pos = grid.getChildViewHolder(v).getLayoutPosition();
            assertEquals(String.valueOf(pos + 1), ((TextView) v.findViewById(R.id.tv_item)).getText().toString());
            n++;
        }
        return n;
    }

    /** Lets n frames pass, each drawn as on a device. */
    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Draws into a fresh bitmap of the grid's size, then advances the main looper 16 ms,
            // about one 60 Hz frame, so posted animation steps run between draws.
            grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        // After letting go, 60 frames (about 960 ms) let whatever the release starts settle; other
        // events wait only 2 frames so the drag keeps moving.
        frames(action == MotionEvent.ACTION_UP ? 60 : 2);
    }

    /** Long-presses frame index, drags it by (dx, dy) in steps; the check runs before letting go. */
    private void drag(int index, float dx, float dy, Runnable held) {
        View v = grid.getChildAt(index);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // A second of idle time with the finger down is well past the long-press timeout, so the
        // drag is expected to begin before the first move.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Eight moves at i/8 of the offset: for dx 250 the finger goes to 31.25, 62.5, and so on
        // up to 250, each followed by two frames.
        for (int i = 1; i <= 8; i++) touch(MotionEvent.ACTION_MOVE, x + dx * i / 8, y + dy * i / 8);
        held.run();
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void reorderAddAndReturnToEditor() throws Exception {
        open("a", "b", "c", "d");
        assertEquals(4, shownCount());
        // Moving the first tile 2.5 tile widths right takes it past b and c, so a, b, c, d becomes
        // b, c, a, d.
        drag(0, grid.getChildAt(0).getWidth() * 2.5f, 0, () -> { });
        assertEquals(Arrays.asList("b", "c", "a", "d"), list());
        assertEquals(4, shownCount());

        screen.findViewById(R.id.fl_gif_frame_add).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The picker result carries two URIs, a real PNG named e and a file that does not exist;
        // only e is expected in the list afterwards, so the unreadable entry must be dropped
        // without failing the add.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(png("e", 40, 30, 0xFFFF0000))));
        clip.addItem(new ClipData.Item(Uri.fromFile(new File("/nope/gone.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        frames(6);
        assertEquals(Arrays.asList("b", "c", "a", "d", "e"), list());
        assertEquals(5, shownCount());

        screen.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric does not pass a finished activity's result back to the one that started it,
        // so the result code and intent are handed to the editor by hand.
        shadowOf(editor).receiveResult(frameIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("b", "c", "a", "d", "e"), names(editor.getGifAdapter().getData()));
        assertEquals(0, editor.getGifAdapter().getSelectedPosition());
    }

    @Test
    public void deleteAndTwoFrameRule() throws Exception {
        open("a", "b");
        View v = grid.getChildAt(0);
        // Moves the tile so its bottom ends 30 dp above the grid's bottom; with grid height 800,
        // tile bottom 200 and density 2 that is 800 - 200 - 60 = 540 px.
        float dy = grid.getHeight() - v.getBottom() - 30 * screen.getResources().getDisplayMetrics().density;
        TextView label = screen.findViewById(R.id.tv_gif_frame_delete);
        drag(0, 0, dy, () -> {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_gif_frame_delete).getVisibility());
            assertEquals("松手即可删除", label.getText().toString());
        });
        assertEquals(Arrays.asList("b"), list());
        assertEquals(1, shownCount());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_gif_frame_delete).getVisibility());

        screen.findViewById(R.id.top_bar_right_image).performClick();
        // With one frame left the confirm button must refuse: the screen stays open and a popup
        // shows the tip.
        assertFalse(screen.isFinishing());
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("至少两张图片！", tip.getText().toString());

        // Copies the editor's intent but with an empty frame list; the screen must finish during
        // setup and show an error toast.
        Intent empty = new Intent(frameIntent).putParcelableArrayListExtra("paramsImageList", new ArrayList<GifPicModel>());
        assertTrue(Robolectric.buildActivity(GifFrameActivity.class, empty).setup().get().isFinishing());
        assertEquals("图片错误！", ShadowToast.getTextOfLatestToast());
    }
}
