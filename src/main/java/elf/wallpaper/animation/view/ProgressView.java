/*
 * Draws a bar filling a percentage of the view's width from the left edge, red unless recoloured;
 * setProgress stores the value and requests a redraw.
 */
package elf.wallpaper.animation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    private Paint paint;
    private int width;
    private int height;
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer math multiplies before dividing, so width 333 at progress 50 gives 16650 / 100 =
        // 166 px; progress is not clamped to 0..100.
        canvas.drawRect(0, 0, width * progress / 100, height, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached here because onDraw reads them; before the first layout both are 0 and the bar
        // has no area.
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * No invalidate here, so the new colour shows only at the next redraw.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }
    
    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }
}
