/*
 * Renders a DataModel's HTML in a ProgressWebView. initView reads the model from the "model"
 * extra, shows its title and passes its content to loadContent. loadContent rewrites the HTML with
 * Jsoup on a worker thread and posts the result back for the web view to load. start2 builds the
 * intent this screen expects.
 */
package elf.wallpaper.animation.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdActivity;
import elf.wallpaper.animation.entity.DataModel;
import elf.wallpaper.animation.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class DbDetailActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Parsing runs off the main thread, while hideLoading and loadDataWithBaseURL run inside
     * topBar.post so the views are touched on the UI thread. If anything throws, the stack trace
     * is printed and nothing is posted back.
     */
    private void loadContent(String source) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    final Element document = Jsoup.parse(source);
                    for (Element e : document.getElementsByTag("img")) {
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");
                    }
                    // Strip link targets so the article cannot navigate away
                    for (Element e : document.getElementsByTag("a")) {
                        e.removeAttr("href");
                    }
                    // toString serialises the whole document, including the html, head and body
                    // wrapper that Jsoup.parse adds around a fragment.
                    final String html = document.toString();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, relative src or link values in the article
                            // have no page address to resolve against.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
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
        // The "model" extra must hold a DataModel, as start2 puts it. A launch without it makes
        // getTitle throw a NullPointerException here.
        DataModel articleModel = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(articleModel.getTitle());
        loadContent(articleModel.getContent());
    }

    /**
     * Puts the model under the same "model" key that initView reads back, so the two must stay in
     * sync.
     */
    public static void start2(Context context, DataModel model) {
        Intent starter = new Intent(context, DbDetailActivity.class);
        starter.putExtra("model", model);
        context.startActivity(starter);
    }
}
