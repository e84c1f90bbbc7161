/*
 * Stand-in for the xinlan image editor's TextStickerView (the app's fork, minified members): shows
 * a text centred at (l, m), scaled by q and rotated by p degrees; a finger drag moves it.
 */
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class TextStickerView extends View {
    /** Text centre x, y in view coordinates. */
    public int l, m;
    /** Rotation in degrees. */
    public float p;
    /** Scale. */
    public float q = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private EditText mEditText;
    private float mLastX, mLastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32,
                getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** Null means the default typeface. */
    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        invalidate();
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    /** Clears the text, through the edit text when there is one. */
    public void a() {
        setText("");
        if (mEditText != null) mEditText.setText(null);
    }

    /** Puts the text back at the view centre, unscaled and unrotated. */
    public void h() {
        l = getWidth() / 2;
        m = getHeight() / 2;
        q = 1f;
        p = 0f;
        invalidate();
    }

    /** Draws the text lines centred at (x, y), scaled and rotated about that point. */
    public void e(Canvas canvas, int x, int y, float scale, float rotate) {
        String[] lines = mText.split("\n");
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float baseline = y - lineHeight * lines.length / 2f - fm.ascent;
        canvas.save();
        canvas.scale(scale, scale, x, y);
        canvas.rotate(rotate, x, y);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, baseline + i * lineHeight, mPaint);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        h();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        e(canvas, l, m, q, p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            l += (int) (event.getX() - mLastX);
            m += (int) (event.getY() - mLastY);
            invalidate();
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
