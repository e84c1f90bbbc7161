/*
 * Shows the DataSource color palette as filled swatches, with the first selected at start. Only
 * the row whose item position equals selectedPosition shows its marker view; every other row hides
 * it.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.util.DataSource;

public class ColorSelectAdapter extends SelectableAdapter<Integer, BaseViewHolder> {
    public ColorSelectAdapter() {
        super(R.layout.item_color, DataSource.getColors());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item2, item);
        helper.setVisible(R.id.qiv2_item1, getItemPosition(item) == selectedPosition);
    }
}
