/*
 * Stand-in for the xinlan image editor's ImageViewTouchBase: an ImageView that shows its bitmap
 * through an image matrix, fitted to the view by the display type, times a user zoom matrix.
 */
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ImageViewTouchBase extends ImageView {
    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    /** Fits the bitmap into the view. */
    protected final Matrix mBaseMatrix = new Matrix();
    /** Zoom applied on top of the fit. */
    protected final Matrix mSuppMatrix = new Matrix();
    private DisplayType mDisplayType = DisplayType.NONE;
    private Bitmap mBitmap;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the bitmap in its own pixels, resets the zoom and fits it to the view. */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setTargetDensity(bitmap.getDensity());
        setImageDrawable(drawable);
        mSuppMatrix.reset();
        fit();
    }

    public void setDisplayType(DisplayType type) {
        mDisplayType = type;
        fit();
    }

    /** The matrix from bitmap pixels to view coordinates (fit, then zoom). */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(mBaseMatrix);
        m.postConcat(mSuppMatrix);
        return m;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) fit();
    }

    /** Centres the bitmap, scaled to the view for FIT_TO_SCREEN, only down for FIT_IF_BIGGER. */
    private void fit() {
        mBaseMatrix.reset();
        if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
            float w = mBitmap.getWidth(), h = mBitmap.getHeight();
            float scale = Math.min(getWidth() / w, getHeight() / h);
            if (mDisplayType == DisplayType.NONE || mDisplayType == DisplayType.FIT_IF_BIGGER && scale > 1) {
                scale = 1;
            }
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        }
        applyMatrix();
    }

    protected void applyMatrix() {
        setImageMatrix(getImageViewMatrix());
    }
}
