/*
 * Displays a locally stored article. initView reads an ArticleModel from the "model" extra, sets
 * its title, reads its file through FileUtils and hands the text to loadContent. loadContent
 * cleans the HTML on a worker thread, then on the UI thread either loads it into the web view or
 * shows an error.
 */
package elf.wallpaper.animation.activity;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdActivity;
import elf.wallpaper.animation.entity.ArticleModel;
import elf.wallpaper.animation.util.FileUtils;
import elf.wallpaper.animation.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    private void loadContent(String source) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    final Element document = Jsoup.parse(source);
                    // Fits images to the view width: inline styles are dropped and fixed sizes are
                    // replaced. For example, <img style="width:600px"> becomes <img width="100%"
                    // height="auto">.
                    for (Element e : document.getElementsByTag("img")) {
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");
                    }
                    // Anchors keep their text but lose href, so tapping one gives the web view no
                    // target to follow.
                    for (Element e : document.getElementsByTag("a")) {
                        e.removeAttr("href");
                    }
                    // Every element with class reply-read is removed together with its contents
                    // before the page is serialised.
                    Elements readTips = document.getElementsByClass("reply-read");
                    if (readTips != null) {
                        readTips.remove();
                    }
                    final String html = document.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    // Any exception from parsing or rewriting is reported on the UI thread: the
                    // loading indicator is hidden and showError displays a retry message over
                    // topBar.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showError(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // Expects an ArticleModel under "model". A missing extra makes the title access throw
        // before loadContent is reached.
        ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(articleModel.title);
        loadContent(FileUtils.readFile(articleModel.filePath));
    }
}
