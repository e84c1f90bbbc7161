/*
 * Checks the launcher's video tab against a bundled JSON asset, the player screen a row opens, and
 * the loader's result for an absent asset. openTab switches tab and polls until the tab's list has
 * rows. asset reads the JSON file that the expected titles, durations and URLs come from, so none
 * of them are written into the test.
 */
package elf.wallpaper.animation;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.video.playerplug.NiceVideoPlayer;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.LauncherActivity;
import elf.wallpaper.animation.activity.VideoPlayer;
import elf.wallpaper.animation.ad.AdFragment;
import elf.wallpaper.animation.util.JsonLoader;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** Opens the video tab of the main screen and waits for its rows. */
    static RecyclerView openTab(LauncherActivity host, int tab) throws Exception {
        ((ViewGroup) host.findViewById(R.id.ll_tabs)).getChildAt(tab).performClick();
        // Tab fragments are looked up by the tag "tab" plus the tab index.
        Fragment f = host.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        // Rows may arrive after a background load, so this waits up to 300 rounds of a 5 ms sleep
        // and a looper idle.
        for (int i = 0; i < 300 && rv.getChildCount() == 0; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return rv;
    }

    private static JSONArray asset() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("json/绘画基础.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
    }

    @Test
    public void listShowsFirstPageAndTapPlaysThatRowOnce() throws Exception {
        LauncherActivity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        RecyclerView rv = openTab(host, 2);
        JSONArray json = asset();
        // Only the first page, 20 rows, is expected in the adapter.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Row 1, the second row, is compared with the second JSON entry.
        TextView title = rv.getChildAt(1).findViewById(R.id.tv1);
        assertEquals(json.getJSONObject(1).getString("title"), title.getText().toString());
        assertEquals(json.getJSONObject(1).getString("duration"),
                ((TextView) rv.getChildAt(1).findViewById(R.id.tv3)).getText().toString());

        rv.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(json.getJSONObject(1).getString("title"), intent.getStringExtra("title"));
        assertEquals(json.getJSONObject(1).getString("url"), intent.getStringExtra("url"));
        // The ad closing again without a new tap plays nothing more.
        ((AdFragment) host.getSupportFragmentManager().findFragmentByTag("tab2")).showAd();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void playerShowsTitleKeepsFullScreenBackAndReleases() throws Exception {
        // The URL need not exist; the test only checks that it reaches the player.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class)
                .putExtra("title", "第2课").putExtra("url", "/sdcard/Movies/lesson02.mp4");
        ActivityController<VideoPlayer> c = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
        VideoPlayer a = c.get();
        QMUITopBarLayout topBar = a.findViewById(R.id.topbar);
        assertEquals("第2课", topBar.getTitleView().getText().toString());
        NiceVideoPlayer player = a.findViewById(R.id.video_player);
        assertEquals("/sdcard/Movies/lesson02.mp4", player.getUrl());
        assertTrue(player.isPlaying());

        player.getChildAt(0).performClick(); // the controller enters full screen
        assertTrue(player.isFullScreen());
        // The first back only leaves full screen; the second finishes the screen.
        a.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Pausing and stopping the Activity must stop playback.
        c.pause().stop();
        assertFalse(player.isPlaying());
    }

    @Test
    public void missingAssetGivesNoVideos() {
        // An absent asset must give an empty list rather than an exception or null.
        assertTrue(JsonLoader.loadVideos(RuntimeEnvironment.getApplication(), "json/none.json").isEmpty());
    }
}
