/*
 * Stand-in for the MagicShow fork's CropImageView: shows a bitmap fitted to the view with a crop
 * box (the largest centred box of the fixed x:y ratio, else the whole picture) that can be dragged.
 */
package com.zero.magicshow.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the crop box in bitmap pixels: resetBox() recentres it whenever the bitmap, the fixed flag
 * or the ratio changes, so a 400×300 bitmap at a fixed 1:1 ratio gives a 300×300 box starting 50
 * pixels from the left. Drags only move the box, by the finger's travel divided by the fit-centre
 * scale and clamped inside the bitmap, and getCroppedImage() copies that region.
 */
public class CropImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private boolean fixed;
    private int ratioX = 1, ratioY = 1;
    /** The crop box in bitmap pixels. */
    private final RectF box = new RectF();
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetBox();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        resetBox();
    }

    /** Sets the aspect ratio x:y of the crop box. */
    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetBox();
    }

    /** @return the part of the bitmap inside the crop box */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        int l = Math.round(box.left), t = Math.round(box.top);
        return Bitmap.createBitmap(bitmap, l, t, Math.max(1, Math.min(Math.round(box.width()), bitmap.getWidth() - l)),
                Math.max(1, Math.min(Math.round(box.height()), bitmap.getHeight() - t)));
    }

    private void resetBox() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixed && ratioX > 0 && ratioY > 0) {
            float r = (float) ratioX / ratioY;
            if (w / h > r) w = h * r; else h = w / r;
        }
        box.set(0, 0, w, h);
        box.offset((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2);
        invalidate();
    }

    /** Scale from bitmap pixels to view pixels (fit centre). */
    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            float dx = Math.max(-box.left, Math.min(bitmap.getWidth() - box.right, (e.getX() - lastX) / s));
            float dy = Math.max(-box.top, Math.min(bitmap.getHeight() - box.bottom, (e.getY() - lastY) / s));
            box.offset(dx, dy);
            invalidate();
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float s = scale();
        canvas.translate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
        canvas.scale(s, s);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        canvas.drawRect(0, 0, w, box.top, paint);
        canvas.drawRect(0, box.bottom, w, h, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, w, box.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 / s);
        paint.setColor(Color.WHITE);
        canvas.drawRect(box, paint);
    }
}
