/*
 * Shows each ColorListModel as a swatch and a title. The img field is passed to Color.parseColor,
 * which throws IllegalArgumentException on text it cannot parse, so every entry must hold a valid
 * color string.
 */
package elf.wallpaper.animation.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.ColorListModel;

import java.util.List;

public class ColorListAdapter extends BaseQuickAdapter<ColorListModel, BaseViewHolder> {
    public ColorListAdapter(List<ColorListModel> data) {
        super(R.layout.item_copy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColorListModel item) {
        QMUIRadiusImageView2 img = helper.findView(R.id.img);
        img.setBackgroundColor(Color.parseColor(item.img));
        // The title view id is taken from the banner library's R class, not the app's.
        helper.setText(com.youth.banner.R.id.title, item.title);
    }
}
