/*
 * Lists font asset paths, showing each one's file name drawn in its own font, and colors the
 * background of the selected row. On its first bind, each font is created on a new thread and
 * stored in typefaceCache under its path. getTypefaceAt reads that cache, so a font is available
 * only after its row has been bound at least once.
 */
package elf.wallpaper.animation.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zxs.waihua7hua.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Des: 文字加载字体的 adapter
 */
public class TypefaceAdapter extends SelectableAdapter<String, BaseViewHolder> {
    /**
     * Keyed by the item path; the default-font entry maps to Typeface.DEFAULT. Worker threads write
     * it while the main thread reads it.
     */
    private final Map<String, Typeface> typefaceCache = new ConcurrentHashMap<>();

    public TypefaceAdapter(List<String> data) {
        super(R.layout.item_typeface, data);
        selectedPosition = 0;
    }

    private void loadTypeface(String path, TextView textView) {
        // Runs on a worker thread. The font is cached here, and the TextView change is sent to the
        // main looper because views must be changed on the UI thread.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path);
        typefaceCache.put(path, typeface);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A recycled view may show another font by now.
                if (path.equals(textView.getTag())) textView.setTypeface(typefaceCache.get(path));
            }
        };
        handler.sendEmptyMessage(0);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item);
        textView.setTag(item);
        int end = item.lastIndexOf(".");
        // Example: "typeface/Foo.ttf" becomes "Foo". If there is no dot after index 0, only the
        // prefix is removed.
        textView.setText(end > 0 ? item.substring(0, end).replace("typeface/", "") : item.replace("typeface/", ""));
        if (!typefaceCache.containsKey(item)) {
            // The default-font entry is not an asset, so it is mapped to Typeface.DEFAULT at once
            // on this thread.
            if (!item.equals("默认字体")) {
                new Thread(() -> loadTypeface(item, textView)).start();
            } else {
                typefaceCache.put(item, Typeface.DEFAULT);
                textView.setTypeface(typefaceCache.get(item));
            }
        } else {
            textView.setTypeface(typefaceCache.get(item));
        }
        // The background is set in both branches, so a recycled row does not keep the highlight.
        if (selectedPosition == getItemPosition(item)) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Returns null if the font at pos has not been loaded yet.
     */
    public Typeface getTypefaceAt(int pos) {
        return typefaceCache.get(getItem(pos));
    }
}
