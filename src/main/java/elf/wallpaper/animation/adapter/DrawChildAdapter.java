/*
 * Shows a list of drawable resource ids as images, one per row. Each Integer goes straight to
 * setImageResource, so every entry must be a valid resource id.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import java.util.List;

public class DrawChildAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public DrawChildAdapter(List<Integer> icons) {
        super(R.layout.item_draw_child, icons);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer iconRes) {
        baseViewHolder.setImageResource(R.id.img, iconRes);
    }
}
