/*
 * Binds each DataModel row of a ranked list: an icon picked by position, the title, the
 * description and a rank badge. Ranks 1 to 3 show only their own background image with no text.
 * Later ranks share one background and show the rank number, with a leading zero below 10.
 */
package elf.wallpaper.animation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.DataModel;

public class ArticleRankAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    /**
     * The 20 icons are reused in a cycle by position, so the array length must match the modulus
     * of 20 used in convert.
     */
    private Integer[] icons = {R.mipmap.jianbi_icon01, R.mipmap.jianbi_icon02, R.mipmap.jianbi_icon03, R.mipmap.jianbi_icon04, R.mipmap.jianbi_icon05, R.mipmap.jianbi_icon06, R.mipmap.jianbi_icon07, R.mipmap.jianbi_icon08, R.mipmap.jianbi_icon09, R.mipmap.jianbi_icon10, R.mipmap.jianbi_icon11, R.mipmap.jianbi_icon12, R.mipmap.jianbi_icon13, R.mipmap.jianbi_icon14, R.mipmap.jianbi_icon15, R.mipmap.jianbi_icon16, R.mipmap.jianbi_icon17, R.mipmap.jianbi_icon18, R.mipmap.jianbi_icon19, R.mipmap.jianbi_icon20};

    public ArticleRankAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        int position = helper.getAdapterPosition();
        // Example: position 23 gives 23 % 20 = 3, which is the fourth icon.
        helper.setImageResource(R.id.img, icons[position % 20]);
        helper.setText(com.youth.banner.R.id.title, item.getTitle());
        helper.setText(R.id.des, item.getMiaoshu());
        // The rank shown is one-based, so position 0 is rank 1.
        int pos = position + 1;
        if (pos == 1) {
            // The text is cleared because rows are recycled: a holder that last showed "05" would
            // otherwise keep that text under a top-three background.
            helper.setText(R.id.num, "");
            helper.getView(R.id.num).setBackgroundResource(R.mipmap.tab4_4);
        } else if (pos == 2) {
            helper.setText(R.id.num, "");
            helper.getView(R.id.num).setBackgroundResource(R.mipmap.tab4_7);
        } else if (pos == 3) {
            helper.setText(R.id.num, "");
            helper.getView(R.id.num).setBackgroundResource(R.mipmap.tab4_8);
        } else {
            // Example: rank 12 keeps "12" from this line, while rank 7 is rewritten below to "07".
            helper.setText(R.id.num, pos + "");
            helper.getView(R.id.num).setBackgroundResource(R.mipmap.tab4_9);
            if (pos < 10) {
                helper.setText(R.id.num, "0" + pos);
            }
        }
    }
}
