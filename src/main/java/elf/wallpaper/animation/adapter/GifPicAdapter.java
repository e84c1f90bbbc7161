/*
 * Shows GifPicModel paths as thumbnails loaded through Glide, with the first selected at start.
 * The selected row gets a primary-colored border, a color filter over the image and a visible
 * marker view.
 */
package elf.wallpaper.animation.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.GifPicModel;

import java.util.List;

public class GifPicAdapter extends SelectableAdapter<GifPicModel, BaseViewHolder> {
    public GifPicAdapter(List<GifPicModel> items) {
        super(R.layout.item_gif, items);
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, GifPicModel item) {
        QMUIRadiusImageView2 qiv2 = helper.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item.getPath()).into(qiv2);
        if (selectedPosition == getItemPosition(item)) {
            // The border is 1 dp wide.
            qiv2.setBorderWidth(QMUIDisplayHelper.dp2px(getContext(), 1));
            qiv2.setBorderColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            qiv2.setColorFilter(Color.parseColor("#80000000"));//设置图片的颜色遮罩
            helper.setVisible(R.id.iv_item, true);
        } else {
            // Border width and color filter are both reset to 0 because rows are recycled;
            // otherwise a reused view would keep the selected styling.
            qiv2.setBorderWidth(0);
            qiv2.setColorFilter(Color.TRANSPARENT);
            helper.setVisible(R.id.iv_item, false);
        }
    }

}
