/*
 * Shows the canvas background colors from DataSource by tinting one image per row with that color.
 * A marker view appears on the selected row, and the starting selection can be passed in, with 0
 * as the default.
 */
package elf.wallpaper.animation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.util.DataSource;

public class ColorFilterAdapter extends SelectableAdapter<Integer, BaseViewHolder> {

    public ColorFilterAdapter() {
        this(0);
    }

    public ColorFilterAdapter(int selectedPosition) {
        super(R.layout.item_canvas_bg, DataSource.getCanvasBgColors());
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.<ImageView>getView(R.id.iv_item2).setColorFilter(item);
        // The selected row is found from getItemPosition of the value, not from the holder
        // position.
        helper.setVisible(R.id.iv_item1, getItemPosition(item) == selectedPosition);
    }
}
