/*
 * Looks up each string by name as a raw resource in the app's package and sets the resulting id on
 * the image. getIdentifier returns 0 when nothing matches. Any exception is caught and printed, so
 * one bad name does not stop binding.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import java.util.List;

public class StickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public StickerAdapter(List<String> stickerNames) {
        super(R.layout.item_sticker2, stickerNames);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String name) {
        try {
            baseViewHolder.setImageResource(R.id.iv_item, getContext().getResources().getIdentifier(name, "raw", getContext().getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
