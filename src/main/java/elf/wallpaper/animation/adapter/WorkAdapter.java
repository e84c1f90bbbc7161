/*
 * Shows MyModel items as images that Glide loads from getImg, with ic_empty as a placeholder. The
 * constructor passes only the layout, so the list starts empty and data must be supplied later.
 */
package elf.wallpaper.animation.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.MyModel;

public class WorkAdapter extends BaseQuickAdapter<MyModel, BaseViewHolder> {
    public WorkAdapter() {
        super(R.layout.item_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
    }
}
