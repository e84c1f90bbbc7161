/*
 * Shows one of ten colour-card lists in a two-column grid, chosen by the integer "type" extra.
 * Tapping a card passes its title to App.getInstance().copyText and confirms with a toast. The
 * list is chosen once in initView, and the click listener is attached after it.
 */
package elf.wallpaper.animation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.App;
import elf.wallpaper.animation.ad.AdActivity;
import elf.wallpaper.animation.adapter.ColorListAdapter;
import elf.wallpaper.animation.entity.ColorListModel;
import elf.wallpaper.animation.entity.ColorModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ColorActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rv)
    RecyclerView rv;

    private ColorListAdapter adapter;


    /**
     * Read once from the "type" extra in initView. It becomes -1 when the extra is absent.
     */
    private int colorType;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color;
    }

    @Override
    protected void initView() {
        topBar.setTitle("色卡详情");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new ColorListAdapter(null);
        rv.setAdapter(adapter);
        colorType = getIntent().getIntExtra("type", -1);
        // Values 0 to 9 map in order to colors1 through colors10; for example, type 4 hands
        // ColorModel.colors5() to adapter.setList. For -1 or any value outside 0 to 9 no case
        // matches and setList is never called.
        switch (colorType) {
            case 0:
                adapter.setList(ColorModel.colors1());
                break;
            case 1:
                adapter.setList(ColorModel.colors2());
                break;
            case 2:
                adapter.setList(ColorModel.colors3());
                break;
            case 3:
                adapter.setList(ColorModel.colors4());
                break;
            case 4:
                adapter.setList(ColorModel.colors5());
                break;
            case 5:
                adapter.setList(ColorModel.colors6());
                break;
            case 6:
                adapter.setList(ColorModel.colors7());
                break;
            case 7:
                adapter.setList(ColorModel.colors8());
                break;
            case 8:
                adapter.setList(ColorModel.colors9());
                break;
            case 9:
                adapter.setList(ColorModel.colors10());
                break;
        }

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onItemClick(baseQuickAdapter, view, position);
        });
    }

    /**
     * Relies on position coming from the adapter's own click callback, so getItem(position) refers to
     * the card that was tapped.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        ColorListModel colorListModel = adapter.getItem(position);
        // TextUtils.isEmpty is true for both null and "", so untitled cards are ignored silently:
        // nothing is copied and no toast appears.
        if (!TextUtils.isEmpty(colorListModel.title)) {
            App.getInstance().copyText(colorListModel.title);
            Toast.makeText(activity, "复制成功~", Toast.LENGTH_SHORT).show();
        }
    }
}
