/*
 * Shows a fixed set of twenty drawing icons in a three-column grid and opens DrawImageActivity
 * with the tapped icon's resource id. initView builds the grid in one pass. The adapter is kept in
 * a field so that the tap handler can read the tapped item back by its position.
 */
package elf.wallpaper.animation.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdActivity;
import elf.wallpaper.animation.adapter.DrawChildAdapter;
import elf.wallpaper.animation.decoration.GridSpacingDecoration;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.Arrays;

public class Pt_2Activity extends AdActivity {

    @BindView(R.id.rv1)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private DrawChildAdapter adapter;
    /**
     * Resource ids in display order. Arrays.asList gives a fixed-size list backed by this array,
     * so position n in the grid is entry n here.
     */
    private Integer[] icons = new Integer[]{
            R.mipmap.draw_icon01,
            R.mipmap.draw_icon02,
            R.mipmap.draw_icon03,
            R.mipmap.draw_icon04,
            R.mipmap.draw_icon05,
            R.mipmap.draw_icon06,
            R.mipmap.draw_icon07,
            R.mipmap.draw_icon08,
            R.mipmap.draw_icon09,
            R.mipmap.draw_icon10,
            R.mipmap.draw_icon11,
            R.mipmap.draw_icon12,
            R.mipmap.draw_icon13,
            R.mipmap.draw_icon14,
            R.mipmap.draw_icon15,
            R.mipmap.draw_icon16,
            R.mipmap.draw_icon17,
            R.mipmap.draw_icon18,
            R.mipmap.draw_icon19,
            R.mipmap.draw_icon20,
    };
    /**
     * Holds the last tapped icon id and is set only in onItemClick.
     */
    private Integer selectedIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pt_3;
    }

    @Override
    protected void initView() {
        getIntent().getIntExtra("tx", 1);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        // The span count of 3 must match the one given to GridSpacingDecoration on the next line,
        // or the spacing would be laid out for a different number of columns.
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.addItemDecoration(new GridSpacingDecoration(3, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10)));
        adapter = new DrawChildAdapter(Arrays.asList(icons));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // The tapped icon goes straight to DrawImageActivity's launcher.
        selectedIcon = adapter.getItem(position);
        DrawImageActivity.Launcher.launchTemplate(activity, selectedIcon);
    }
}
