/*
 * Lists canvas crop options from DataSource, with the first one selected at start. The selected
 * row shows its check icon and the others their plain icon, so setSelectedPosition swaps the icons
 * on both rows it rebinds.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.CanvasCropModel;
import elf.wallpaper.animation.util.DataSource;

public class CanvasCropAdapter extends SelectableAdapter<CanvasCropModel, BaseViewHolder> {

    public CanvasCropAdapter() {
        super(R.layout.item_canvas_crop, DataSource.getCanvasCrops());
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, CanvasCropModel item) {
        boolean isChecked = getItemPosition(item) == selectedPosition;
        helper.setImageResource(R.id.iv_item, isChecked ? item.getCheckIcon() : item.getIcon());
    }
}
