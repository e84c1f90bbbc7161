/*
 * Stand-in for the xinlan image editor's ImageViewTouch: ImageViewTouchBase with pinch zoom
 * (1x to 4x around the fingers) that can be switched off.
 */
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {
    private boolean mScaleEnabled = true;
    private final ScaleGestureDetector mDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only pinch is handled in this stub; the library's ImageViewTouch also zooms on a double
        // tap and pans by dragging.
        mDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float[] v = new float[9];
                mSuppMatrix.getValues(v);
                float factor = Math.max(1f, Math.min(4f, v[0] * d.getScaleFactor())) / v[0];
                mSuppMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                if (v[0] * factor <= 1f) mSuppMatrix.reset();
                applyMatrix();
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScaleEnabled) return false;
        mDetector.onTouchEvent(event);
        return true;
    }
}
