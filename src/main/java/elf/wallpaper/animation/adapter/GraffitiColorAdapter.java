/*
 * Shows DataSource graffiti colors as colored views, with the first selected at start. The marker
 * view is visible only on the row whose item position equals selectedPosition.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.util.DataSource;

public class GraffitiColorAdapter extends SelectableAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, DataSource.getGraffitiColors());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_item, item);
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == selectedPosition);
    }
}
