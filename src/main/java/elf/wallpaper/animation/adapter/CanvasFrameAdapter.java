/*
 * Lists canvas frame icons from DataSource, with the first marked selected. convert only sets the
 * icon, so the selection is kept for getSelectedPosition callers and is not drawn in the rows.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.CanvasFrameModel;
import elf.wallpaper.animation.util.DataSource;

public class CanvasFrameAdapter extends SelectableAdapter<CanvasFrameModel, BaseViewHolder> {

    public CanvasFrameAdapter() {
        super(R.layout.item_canvas_frame, DataSource.getCanvasFrames());
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, CanvasFrameModel item) {
        helper.setImageResource(R.id.iv_item, item.getIcon());
    }
}
