/*
 * Lists videos from a bundled JSON asset in a single-column RecyclerView above a feed ad. The
 * chosen page is sliced on a worker thread and passed to the adapter back on the UI thread. A tap
 * records the video and calls showAd; onDelayLoad then plays the recorded video once.
 */
package elf.wallpaper.animation.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.VideoPlayer;
import elf.wallpaper.animation.adapter.VideoAdapter;
import elf.wallpaper.animation.ad.AdFragment;
import elf.wallpaper.animation.entity.VideoModel;
import elf.wallpaper.animation.util.JsonLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class  Pt_3_1Fragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private VideoAdapter adapter;
    private List<VideoModel> videos;
    private List<VideoModel> pageVideos;
    private int loadMode = 0;
    /**
     * Set by a tap and cleared by openVideo, so one tap gives at most one playback.
     */
    private VideoModel selectedVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt_3_1;
    }

    @Override
    protected void initView() {
        videos = JsonLoader.loadVideos(context,"json/绘画基础.json");
        rv.setLayoutManager(new GridLayoutManager(context, 1));
        adapter = new VideoAdapter(null);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        loadVideosAsync(loadMode);

        showFeedAd(flFeed);
    }

    @Override
    protected void onDelayLoad() {
        flFeed.post(this::openVideo);
    }

    private void openVideo(){
        if (selectedVideo != null)
            VideoPlayer.start(context, selectedVideo.title, selectedVideo.url);
        selectedVideo = null;
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        selectedVideo=adapter.getItem(position);
        showAd();
    }

    private void loadVideosAsync(int mode) {
        new Thread(() -> splitPage(mode)).start();
    }
    private void updateAdapter(){
        adapter.setList(pageVideos);
    }
    private void splitPage(int mode) {
        // Mode 0 takes indices 0 to 19, mode 1 indices 10 to 19, mode 2 indices 20 to 34; subList
        // throws unless videos holds at least the end index, and any other mode leaves pageVideos
        // unchanged.
        switch (mode) {
            case 0:
                pageVideos = videos.subList(0, 20);
                break;
            case 1:
                pageVideos = videos.subList(10, 20);
                break;
            case 2:
                pageVideos = videos.subList(20, 35);
                break;
        }
        // The adapter is touched only on the UI thread, hence the hop back from the worker.
        activity.runOnUiThread(this::updateAdapter);
    }
}
