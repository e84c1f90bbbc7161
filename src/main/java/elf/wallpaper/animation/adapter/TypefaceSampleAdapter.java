/*
 * Lists fonts as sample text. Position 0 shows the system font label in Typeface.DEFAULT. Every
 * other path is loaded from assets on a new thread at each bind, with no cache. The selection
 * shows through the TextView's selected state, and selectedPosition keeps its default of 0.
 */
package elf.wallpaper.animation.adapter;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import java.util.List;

/**
 * Des: 字体选择对话框列表的 adapter
 */
public class TypefaceSampleAdapter extends SelectableAdapter<String, BaseViewHolder> {
    public TypefaceSampleAdapter(List<String> data) {
        super(R.layout.item_typeface2, data);
    }

    private void loadSampleTypeface(String path, TextView textView) {
        // Created on the worker thread, then applied to the view through a Handler on the main
        // looper.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A recycled view may show another font by now.
                if (path.equals(textView.getTag())) textView.setTypeface(typeface);
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item);
        textView.setTag(item);
        int itemPosition = getItemPosition(item);
        if (itemPosition == 0) {
            textView.setText("系统字体");
            textView.setTypeface(Typeface.DEFAULT);
        } else {
            textView.setText("示例文字");
            new Thread(() -> loadSampleTypeface(item, textView)).start();
        }
        // Set on every bind, so recycled rows also clear it.
        textView.setSelected(itemPosition == selectedPosition);
    }
}
