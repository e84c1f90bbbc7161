/*
 * Stand-in for the MagicShow fork's TwoLineSeekBar: a horizontal slider over min..max with a
 * default "nail"; the line from the nail to the thumb is highlighted. Dragging reports values.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TwoLineSeekBar extends View {
    /** Seek listener: the value changed, or the drag stopped; both get (value, step). */
    public interface OnSeekChangeListener {
        void onSeekChanged(float value, float step);

        void onSeekStopped(float value, float step);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private int min = 0, max = 100, def = 0;
    private float step = 1f, value = 0f;
    private OnSeekChangeListener listener;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener l) {
        listener = l;
    }

    /** Sets the range, the default (nail) and the step; the value goes to the default. */
    public void setSeekLength(int min, int max, int def, float step) {
        this.min = min;
        this.max = max;
        this.def = def;
        this.step = step;
        value = def;
        invalidate();
    }

    /** Back to the default value, without reporting it. */
    public void reset() {
        value = def;
        invalidate();
    }

    /** Moves the thumb; a change is reported through onSeekChanged(value, step). */
    public void setValue(float v) {
        v = Math.max(min, Math.min(max, Math.round(v / step) * step));
        if (v == value) return;
        value = v;
        invalidate();
        if (listener != null) listener.onSeekChanged(value, step);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (32 * dp), heightSpec));
    }

    private float pad() {
        return 12 * dp;
    }

    private float xOf(float v) {
        return pad() + (getWidth() - 2 * pad()) * (v - min) / Math.max(1, max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        float w = Math.max(1, getWidth() - 2 * pad());
        setValue(min + (e.getX() - pad()) / w * (max - min));
        if (e.getAction() == MotionEvent.ACTION_UP && listener != null) listener.onSeekStopped(value, step);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(2 * dp);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pad(), y, getWidth() - pad(), y, paint);
        paint.setColor(Color.rgb(0xFF, 0x66, 0x33));
        canvas.drawLine(xOf(def), y, xOf(value), y, paint);
        canvas.drawCircle(xOf(def), y, 3 * dp, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(xOf(value), y, 8 * dp, paint);
        paint.setColor(Color.rgb(0xFF, 0x66, 0x33));
        canvas.drawCircle(xOf(value), y, 5 * dp, paint);
    }
}
