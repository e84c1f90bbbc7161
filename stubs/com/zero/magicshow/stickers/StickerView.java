/*
 * Stand-in for the MagicShow fork's StickerView: a layer of bitmap stickers, each drawn centred and
 * movable by dragging (unless locked); createBitmap() renders the layer as a bitmap of the view's size.
 */
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    /** A sticker: its bitmap, whether it is fitted to a third of the view, and its offset from the centre. */
    static class Sticker {
        final Bitmap bitmap;
        final boolean fit;
        float dx, dy;

        Sticker(Bitmap bitmap, boolean fit) {
            this.bitmap = bitmap;
            this.fit = fit;
        }
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean locked;
    private Sticker dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void add(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
    }

    /** @return true when there is no sticker */
    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    /** Removes all stickers. */
    public void removeAllStickers() {
        stickers.clear();
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** @return the sticker layer as a bitmap of the view's size */
    public Bitmap createBitmap() {
        Bitmap bm = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(bm));
        return bm;
    }

    private RectF rectOf(Sticker s) {
        float w = s.bitmap.getWidth(), h = s.bitmap.getHeight();
        if (s.fit) {
            float f = Math.min(getWidth(), getHeight()) / 3f / Math.max(w, h);
            w *= f;
            h *= f;
        }
        float cx = getWidth() / 2f + s.dx, cy = getHeight() / 2f + s.dy;
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    private void drawStickers(Canvas canvas) {
        for (Sticker s : stickers) canvas.drawBitmap(s.bitmap, null, rectOf(s), paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStickers(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            dragged = null;
            for (Sticker s : stickers) if (rectOf(s).contains(e.getX(), e.getY())) dragged = s;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && dragged != null) {
            dragged.dx += e.getX() - lastX;
            dragged.dy += e.getY() - lastY;
            invalidate();
        }
        lastX = e.getX();
        lastY = e.getY();
        return dragged != null;
    }
}
