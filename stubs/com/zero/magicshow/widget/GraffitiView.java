/*
 * Stand-in for the MagicShow fork's GraffitiView: finger drawing with a pen or an eraser into a
 * transparent bitmap of the view's size (paintBit).
 */
package com.zero.magicshow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Each touch event draws a round-capped line from the last point to the current one into paintBit,
 * using CLEAR mode when erasing, and onDraw only shows that bitmap. A resize replaces paintBit
 * with a new blank bitmap, and drawn turns true only on pen strokes.
 */
public class GraffitiView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap paintBit;
    private Canvas canvas;
    private float graffitiWidth = 10f, eraserWidth = 20f, lastX, lastY;
    private boolean eraser, drawn;

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public float getGraffitiWidth() {
        return graffitiWidth;
    }

    public void setGraffitiWidth(float width) {
        graffitiWidth = width;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraserWidth(float width) {
        eraserWidth = width;
    }

    /** true: touches erase (clear pixels); false: touches draw with the pen colour. */
    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    /** @return whether anything has been drawn since the last clear */
    public boolean isDrawn() {
        return drawn;
    }

    /** Clears the drawing. */
    public void clear() {
        if (paintBit != null) paintBit.eraseColor(Color.TRANSPARENT);
        drawn = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w <= 0 || h <= 0) return;
        paintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(paintBit);
        drawn = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (canvas == null) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
        }
        paint.setStrokeWidth(eraser ? eraserWidth : graffitiWidth);
        paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        canvas.drawLine(lastX, lastY, e.getX(), e.getY(), paint);
        drawn |= !eraser;
        lastX = e.getX();
        lastY = e.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (paintBit != null) c.drawBitmap(paintBit, 0, 0, null);
    }
}
