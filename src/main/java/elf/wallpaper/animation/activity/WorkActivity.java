/*
 * Lists every saved MyModel record in a two-column grid, highest id first, and opens the tapped
 * record's image in a preview. The records are read from LitePal only once, in initView, so rows
 * saved while this screen is open show up only on a later visit.
 */
package elf.wallpaper.animation.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.ad.AdActivity;
import elf.wallpaper.animation.adapter.WorkAdapter;
import elf.wallpaper.animation.decoration.GridSpacingDecoration;
import elf.wallpaper.animation.entity.MyModel;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.litepal.LitePal;

public class WorkActivity extends AdActivity {

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private WorkAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的键盘皮肤");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        rv1.setLayoutManager(new GridLayoutManager(context, 2));
        rv1.addItemDecoration(new GridSpacingDecoration(2, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 19)));
        // Sorting by "id desc" puts the rows with the highest ids at the top of the grid.
        List<MyModel> allWork = LitePal.order("id desc").find(MyModel.class);
        adapter = new WorkAdapter();
        rv1.setAdapter(adapter);
        adapter.setList(allWork);
        adapter.setOnItemClickListener(this::onItemClick);
        // The empty_view layout is handed to the adapter after the list, so it is in place for a
        // query that returns no rows.
        adapter.setEmptyView(R.layout.empty_view);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        // Opens the saved image in the preview screen
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(context);
        // The record's getImg value is what the preview receives.
        preview.setImage(adapter.getItem(position).getImg());
        preview.setShowCloseButton(true);
        preview.setShowDownButton(false);
        preview.start();
    }
}
