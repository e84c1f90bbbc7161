/*
 * Lists articles in a vertical RecyclerView under a banner ad. Articles are loaded on a background
 * thread and handed to the adapter on the UI thread. A tap stores the chosen DataModel and shows
 * an interstitial ad, and opening DbDetailActivity is left to onDelayLoad, which reads that stored
 * choice.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdFragment;
import elf.wallpaper.animation.adapter.ArticleRankAdapter;
import elf.wallpaper.animation.util.ArticleLoader;
import elf.wallpaper.animation.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ArticleFrament extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private ArticleRankAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initView() {
        showFeedAd(flFeed);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArticleRankAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onItemClick(baseQuickAdapter, view, position);
        });
        loadArticles();
    }

    /**
     * Does not open the article itself. The model waits in selectedModel until onDelayLoad runs
     * openDetail.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        selectedModel = adapter.getItem(position);
        showAd();
    }

    private DataModel selectedModel;

    /**
     * ArticleLoader.load runs off the main thread. Only the handoff inside runOnUiThread touches
     * the adapter, because Android views may be changed only on the UI thread.
     */
    private void loadArticles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DataModel> data = ArticleLoader.load();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setList(data);
                    }
                });
            }
        }).start();
    }

    /**
     * Clearing selectedModel afterwards means a later onDelayLoad without a new tap opens nothing.
     * One tap therefore opens at most one detail page.
     */
    private void openDetail() {
        if (selectedModel != null) {
            DbDetailActivity.start2(context, selectedModel);
        }
        selectedModel = null;
    }

    @Override
    protected void onDelayLoad() {
        // Posting to flFeed defers openDetail to the main message queue instead of running it
        // inside the onDelayLoad call itself.
        flFeed.post(() -> openDetail());
    }
}
