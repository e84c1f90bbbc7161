/*
 * Shows icons from a list of drawable resource ids, one per row. Each Integer is set directly on
 * the row's image view, and this adapter keeps no selection state.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import java.util.List;

public class EditImageTabAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public EditImageTabAdapter(List<Integer> tabIcons) {
        super(R.layout.item_edit_image_tab, tabIcons);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}
