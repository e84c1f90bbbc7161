/*
 * Binds VideoModel rows. Glide loads item.img into the thumbnail and shows ic_empty until the load
 * finishes. Title and duration are copied to the text views as they are, with no formatting.
 */
package elf.wallpaper.animation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.VideoModel;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public VideoAdapter(List<VideoModel> videos) {
        super(R.layout.item_video, videos);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.zd_10));
        helper.<TextView>getView(R.id.tv1).setText(item.title);
        helper.<TextView>getView(R.id.tv3).setText(item.duration);
    }
}
