/*
 * Export from the editor as the host opens it, the GIF read back, and the works list.
 */
package elf.wallpaper.animation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.GifEditorActivity;
import elf.wallpaper.animation.activity.WorkActivity;
import elf.wallpaper.animation.adapter.WorkAdapter;
import elf.wallpaper.animation.entity.GifPicModel;
import elf.wallpaper.animation.entity.MyModel;
import elf.wallpaper.animation.entity.RefreshMainEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifExportTest {
    /**
     * Counts RefreshMainEvent posts received while this test object is registered on the default
     * EventBus.
     */
    private int events;

    @Subscribe
    public void onRefresh(RefreshMainEvent e) {
        events++;
    }

    private static void await(BooleanSupplier done) throws Exception {
        // At most 200 rounds of a 50 ms real sleep followed by running the main looper's pending
        // work.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the editor with the frames as the host does and presses export once frame 0 shows. */
    private static ActivityController<GifEditorActivity> export(int progress, String... paths) throws Exception {
        ArrayList<GifPicModel> frames = new ArrayList<>();
        // Every frame gets index 0; only the paths differ.
        for (String p : paths) frames.add(new GifPicModel(p, 0));
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GifEditorActivity.class)
                .putExtra("Type", 2).putParcelableArrayListExtra("paramsImageList", frames);
        ActivityController<GifEditorActivity> c = Robolectric.buildActivity(GifEditorActivity.class, in).setup();
        GifEditorActivity editor = c.get();
        // Export is pressed only after frame 0's drawable appears, so the editor has finished its
        // first load.
        await(() -> ((ImageView) editor.findViewById(R.id.magic_image_view)).getDrawable() != null);
        ((SeekBar) editor.findViewById(R.id.sb_editor)).setProgress(progress);
        editor.findViewById(R.id.top_bar_right_image).performClick();
        return c;
    }

    private static RecyclerView works() {
        // Each call builds a fresh works screen, so the list reflects the records saved so far.
        return Robolectric.buildActivity(WorkActivity.class).setup().get().findViewById(R.id.rv1);
    }

    @Test
    public void exportWritesGifAndListsItFirst() throws Exception {
        // An older record is saved first, so the export must be sorted ahead of it.
        MyModel older = new MyModel();
        older.setImg("old.gif");
        older.save();
        EventBus.getDefault().register(this);
        // Three frames of different sizes and colours, exported at speed-bar position 150.
        ActivityController<GifEditorActivity> c = export(150, GifFrameTest.png("a", 40, 30, 0xFFFF0000),
                GifFrameTest.png("b", 20, 20, 0xFF0000FF), GifFrameTest.png("c", 80, 60, 0xFF00FF00));
        await(() -> c.get().isFinishing());
        EventBus.getDefault().unregister(this);
        assertEquals("导出成功~", ShadowToast.getTextOfLatestToast());
        // The export posts exactly one refresh event.
        assertEquals(1, events);

        // The highest id is the record the export just saved.
        List<MyModel> saved = LitePal.order("id desc").find(MyModel.class);
        String gif = saved.get(0).getImg();
        // The exported path is handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(gif));
        c.pause().stop().destroy();
        byte[] b = Files.readAllBytes(new File(gif).toPath());
        assertEquals("GIF89a", new String(b, 0, 6, "US-ASCII"));
        // The logical screen size, stored little-endian at bytes 6 and 8, matches the first
        // frame's 40x30.
        assertEquals(40, u16(b, 6));
        assertEquals(30, u16(b, 8));
        // Walks the blocks: counts images and collects each frame's delay (1/100 s).
        List<Integer> delays = new ArrayList<>();
        int images = 0;
        // Blocks start after the 13-byte header and screen descriptor, plus the global colour
        // table when bit 0x80 of byte 10 is set; its size is 3 << (N + 1), e.g. 768 bytes for N =
        // 7.
        int i = 13 + ((b[10] & 0x80) != 0 ? 3 << ((b[10] & 7) + 1) : 0);
        // 0x3B is the trailer byte that ends the stream.
        while (b[i] != 0x3B) {
            if (b[i] == 0x21) {
                // For a graphic control extension, the delay sits after the label, block size and
                // packed bytes, at i + 4.
                if ((b[i + 1] & 0xFF) == 0xF9) delays.add(u16(b, i + 4));
                // i + 2 skips the introducer and label to reach the extension's sub-blocks.
                i = skipBlocks(b, i + 2);
            } else {
                images++;
                int flags = b[i + 9];
                // An image descriptor is 10 bytes, with its packed flags at i + 9, followed by an
                // optional local colour table sized like the global one.
                i += 10 + ((flags & 0x80) != 0 ? 3 << ((flags & 7) + 1) : 0);
                // i + 1 skips the LZW minimum code size byte before the image data sub-blocks.
                i = skipBlocks(b, i + 1);
            }
        }
        assertEquals(3, images);
        // Speed-bar position 150 gives each of the three frames a delay of 20 hundredths of a
        // second.
        assertEquals(List.of(20, 20, 20), delays);
        Bitmap first = BitmapFactory.decodeFile(gif);
        // Point (20, 15) is the centre of the first 40x30 frame.
        assertEquals(0xFFFF0000, first.getPixel(20, 15));

        RecyclerView rv = works();
        // Both the older record and the export are listed, with the export first.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(gif, ((WorkAdapter) rv.getAdapter()).getItem(0).getImg());
        rv.getChildAt(0).performClick();
        // Tapping a work opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static int u16(byte[] b, int i) {
        // Example: bytes 0x28, 0x00 read as 40.
        return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8;
    }

    private static int skipBlocks(byte[] b, int i) {
        while (b[i] != 0) i += (b[i] & 0xFF) + 1;
        return i + 1;
    }

    @Test
    public void noWorksShowsEmptyView() {
        // With no saved records, the list's first child is a group whose first child shows the
        // empty-state text.
        TextView empty = (TextView) ((ViewGroup) works().getChildAt(0)).getChildAt(0);
        assertEquals("暂无作品", empty.getText().toString());
    }

    @Test
    public void unreadableFrameShowsFailureTip() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.png");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            // Plain text bytes under a .png name cannot be decoded, so the export fails on the
            // second frame.
            out.write("not a picture".getBytes());
        }
        GifEditorActivity editor = export(0, GifFrameTest.png("a", 40, 30, 0xFFFF0000), bad.getPath()).get();
        // The failure tip is a popup window, which may appear after the export work runs off the
        // main thread.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView tip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("导出失败，请检查图片是否异常！", tip.getText().toString());
        assertFalse(editor.isFinishing());
        // No dialog is left showing, and no work record is saved.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(LitePal.order("id desc").find(MyModel.class).isEmpty());
    }
}
