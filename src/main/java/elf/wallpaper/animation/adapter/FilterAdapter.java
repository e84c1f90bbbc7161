/*
 * Lists the filter types, with the first selected at start. Each row gets the filter's thumbnail
 * and name, plus a marker view shown only on the selected row.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zxs.waihua7hua.R;

import java.util.List;

public class FilterAdapter extends SelectableAdapter<MagicFilterType, BaseViewHolder> {
    public FilterAdapter(List<MagicFilterType> items) {
        super(R.layout.item_filter, items);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setVisible(R.id.iv_item, getItemPosition(item) == selectedPosition);
        helper.setImageResource(R.id.qiv2_item, FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
    }
}
