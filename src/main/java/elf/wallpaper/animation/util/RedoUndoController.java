/*
 * Bitmap history of the drawing screen. The panel's undo_btn and redo_btn show only while enabled
 * and while there is a step in their direction; a step hands its bitmap back to the host through
 * applyBitmap(bitmap, false), which shows it without recording it again.
 */
package elf.wallpaper.animation.util;

import android.graphics.Bitmap;
import android.view.View;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.activity.DrawImageActivity;

import java.util.ArrayList;
import java.util.List;

public class RedoUndoController {
    private final DrawImageActivity host;
    private final View undoBtn;
    private final View redoBtn;
    private final List<Bitmap> history = new ArrayList<>();
    /**
     * Index of the entry shown now, -1 while the history is empty.
     */
    private int current = -1;
    private boolean enabled = true;

    public RedoUndoController(DrawImageActivity host, View panel) {
        this.host = host;
        undoBtn = panel.findViewById(R.id.undo_btn);
        redoBtn = panel.findViewById(R.id.redo_btn);
        undoBtn.setOnClickListener(v -> step(-1));
        redoBtn.setOnClickListener(v -> step(1));
        update();
    }

    /**
     * Adds the bitmap after the current entry; the entries that could be redone are dropped.
     */
    public void push(Bitmap bitmap) {
        while (history.size() > current + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        current = history.size() - 1;
        update();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    public void release() {
        history.clear();
        current = -1;
        update();
    }

    private void step(int direction) {
        int target = current + direction;
        if (!enabled || target < 0 || target >= history.size()) {
            return;
        }
        current = target;
        host.applyBitmap(history.get(current), false);
        update();
    }

    private void update() {
        undoBtn.setVisibility(enabled && current > 0 ? View.VISIBLE : View.GONE);
        redoBtn.setVisibility(enabled && current < history.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
