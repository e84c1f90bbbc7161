/*
 * Robolectric tests of the article tab and its detail pages, checked through the views and the
 * HTML each page hands to its WebView. The first test opens tab 3 of the launcher and compares the
 * list with the bundled articles.json, including the number badges. It then taps the first row and
 * checks the title and the cleaned HTML of the DbDetailActivity it starts. The second test writes
 * a local HTML file and opens DetailActivity on it through an ArticleModel, then checks that a
 * missing file shows a popup tip and loads nothing. The page HTML arrives from a worker, so loaded
 * polls for it.
 */
package elf.wallpaper.animation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.DbDetailActivity;
import elf.wallpaper.animation.activity.DetailActivity;
import elf.wallpaper.animation.activity.LauncherActivity;
import elf.wallpaper.animation.entity.ArticleModel;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Two getDrawable calls on the same resource return different objects that share a
     * ConstantState, so comparing the states tells whether the num view's background came from
     * that resource.
     */
    private boolean badge(RecyclerView rv, int pos, int res) {
        View num = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.num);
        return num.getBackground().getConstantState().equals(app.getDrawable(res).getConstantState());
    }

    /** The HTML the page's web view got, once the worker has posted it. */
    private static String loaded(Activity a) throws Exception {
        View web = a.findViewById(R.id.webView);
        // Tries up to 300 times, sleeping 5 ms and draining the main looper each time, until
        // loadDataWithBaseURL has been called. If it never is, the read below throws a
        // NullPointerException and the test fails.
        for (int i = 0; i < 300 && shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listShowsBundledArticlesWithBadgesAndTapOpensOne() throws Exception {
        LauncherActivity host = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        RecyclerView rv = VideoTest.openTab(host, 3);
        InputStream in = app.getAssets().open("articles.json");
        // The "\A" delimiter turns the whole stream into a single token, so next() returns the
        // full JSON text.
        JSONArray json = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        assertEquals(json.length(), rv.getAdapter().getItemCount());
        assertEquals(json.getJSONObject(0).getString("title"), text(rv, 0, R.id.title));
        assertEquals(json.getJSONObject(0).getString("miaoshu"), text(rv, 0, R.id.des));
        // The first three rows have an empty number over the images tab4_4, tab4_7 and tab4_8.
        // From the fourth row on, the text is the 1-based position padded to two digits over
        // tab4_9: position 3 gives "04" and position 10 gives "11".
        assertEquals("", text(rv, 0, R.id.num));
        assertTrue(badge(rv, 0, R.mipmap.tab4_4) && badge(rv, 1, R.mipmap.tab4_7) && badge(rv, 2, R.mipmap.tab4_8));
        assertEquals("04", text(rv, 3, R.id.num));
        assertTrue(badge(rv, 3, R.mipmap.tab4_9));
        // Scrolling and then idling lays out row 10, so findViewHolderForAdapterPosition can
        // return its holder.
        rv.scrollToPosition(10);
        ShadowLooper.idleMainLooper();
        assertEquals("11", text(rv, 10, R.id.num));

        rv.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A second null read proves the tap started exactly one activity.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(DbDetailActivity.class.getName(), intent.getComponent().getClassName());
        DbDetailActivity page = Robolectric.buildActivity(DbDetailActivity.class, intent).setup().get();
        assertEquals(json.getJSONObject(0).getString("title"),
                ((QMUITopBarLayout) page.findViewById(R.id.topBar)).getTitleView().getText().toString());
        String html = loaded(page);
        // The bundled article must reach the page with its images widened to width="100%" and with
        // no links or fixed 600px widths left.
        assertTrue(html, html.contains("cover01.png") && html.contains("width=\"100%\""));
        assertFalse(html, html.contains("href") || html.contains("600px"));
    }

    @Test
    public void localArticleOpensCleanedAndMissingFileShowsTip() throws Exception {
        File file = new File(app.getCacheDir(), "a.html");
        try (FileWriter w = new FileWriter(file)) {
            // The input holds an image with a fixed 900px width, a link and a reply-read block.
            // The page is expected to widen the image and to drop both the link and the block.
            w.write("<p>正文<img src=\"x.png\" style=\"width:900px\"><a href=\"http://x\">链接</a></p>"
                    + "<div class=\"reply-read\">回复可见</div>");
        }
        String html = loaded(open("本地", file.getPath()));
        assertTrue(html, html.contains("正文") && html.contains("x.png") && html.contains("width=\"100%\""));
        assertFalse(html, html.contains("href") || html.contains("回复可见"));

        Activity a = open("丢失", new File(app.getCacheDir(), "none.html").getPath());
        PopupWindow tip = null;
        // Polls the same way as loaded, this time for the popup that the failed read shows.
        for (int i = 0; i < 300 && tip == null; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
            tip = shadowOf((android.app.Application) app).getLatestPopupWindow();
        }
        assertEquals("加载失败，请重试！", ((TextView) tip.getContentView()).getText().toString());
        // When the file can't be read, nothing may reach the WebView.
        assertNull(shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL());
    }

    /**
     * Builds DetailActivity from an intent whose "model" extra is an ArticleModel holding only a
     * title and a file path.
     */
    private Activity open(String title, String path) {
        ArticleModel model = new ArticleModel();
        model.title = title;
        model.filePath = path;
        Intent intent = new Intent(app, DetailActivity.class).putExtra("model", model);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }
}
