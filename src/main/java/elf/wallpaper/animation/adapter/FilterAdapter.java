/*
 * Lists items of type b, with the first selected at start. Each row gets an image from
 * f.j.a.g.b.b.b and a label from f.j.a.g.b.b.a, plus a marker view shown only on the selected row.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import f.j.a.h.b.c.b;

import java.util.List;

public class FilterAdapter extends SelectableAdapter<b, BaseViewHolder> {
    public FilterAdapter(List<b> items) {
        super(R.layout.item_filter, items);
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, b item) {
        helper.setVisible(R.id.iv_item, getItemPosition(item) == selectedPosition);
        helper.setImageResource(R.id.qiv2_item, f.j.a.g.b.b.b(item));
        helper.setText(R.id.tv_item, f.j.a.g.b.b.a(item));
    }
}
