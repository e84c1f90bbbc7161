/*
 * Stand-in for the xinlan image editor's CustomPaintView (the app's fork): finger strokes are
 * drawn into a bitmap the size of the view, with a pen (colour, width) or an eraser (width).
 * Hiding the view with GONE drops the strokes.
 */
package com.xinlan.imageeditlibrary.editimage.view;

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

public class CustomPaintView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode mClear = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private Bitmap mPaintBit;
    private Canvas mPaintCanvas;
    private int mColor = Color.RED;
    private float mPaintWidth = 15f;
    private float mEraserWidth = 40f;
    private boolean mEraser;
    private float mLastX, mLastY;

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setEraser(boolean eraser) {
        mEraser = eraser;
    }

    /** Whether the eraser is on. */
    public boolean isEraser() {
        return mEraser;
    }

    public void setPaintWidth(float width) {
        mPaintWidth = width;
    }

    public float getPaintWidth() {
        return mPaintWidth;
    }

    public void setEraserWidth(float width) {
        mEraserWidth = width;
    }

    public float getEraserWidth() {
        return mEraserWidth;
    }

    /** The strokes in view coordinates, or null when nothing was drawn. */
    public Bitmap getPaintBit() {
        return mPaintBit;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) mPaintBit = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaintBit != null) canvas.drawBitmap(mPaintBit, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The bitmap is made only on the first touch, so getPaintBit() stays null until then,
            // unlike the library's view, which makes it when measured.
            if (mPaintBit == null && getWidth() > 0 && getHeight() > 0) {
                mPaintBit = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                mPaintCanvas = new Canvas(mPaintBit);
            }
            mLastX = x - 0.1f;
            mLastY = y;
        }
        if (mPaintBit == null) return false;
        mPaint.setXfermode(mEraser ? mClear : null);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(mEraser ? mEraserWidth : mPaintWidth);
        mPaintCanvas.drawLine(mLastX, mLastY, x, y, mPaint);
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }
}
