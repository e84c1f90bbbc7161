/*
 * Stand-in for the MagicShow fork's MagicImageView (a GL view there): an ImageView that keeps the
 * source bitmap (originBitmap) and shows it through a colour-matrix filter and live adjustments.
 */
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicImageView extends ImageView {
    private Bitmap origin;
    private Bitmap shown;
    private MagicFilterType filter = MagicFilterType.NONE;
    /** contrast, brightness, saturation, sharpen, hue; neutral values. */
    private final float[] adjust = {1, 0, 1, 0, 0};

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap as the new, unfiltered source. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        origin = bm;
        clear();
        show(bm);
    }

    public Bitmap getOriginBitmap() {
        return origin;
    }

    /** @return a copy of the bitmap shown now */
    public Bitmap getBitmap() {
        return shown == null ? null : shown.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Previews a filter on the source; NONE and IMAGE_ADJUST show it unchanged. */
    public void setFilter(MagicFilterType type) {
        clear();
        filter = type;
        render();
    }

    /** Sets one adjustment (contrast 0..4, brightness -0.5..0.5, saturation 0..2, sharpen -4..4, hue 0..360) and shows the result. */
    public void adjustFilter(float value, MagicFilterType type) {
        int i = type.ordinal() - MagicFilterType.CONTRAST.ordinal();
        if (i < 0 || i >= adjust.length) return;
        adjust[i] = value;
        render();
    }

    /** The shown result becomes the source. */
    public void commit() {
        origin = shown;
        clear();
    }

    /** Shows the source again. */
    public void restore() {
        clear();
        show(origin);
    }

    /** Refreshes the display. */
    public void refreshDisplay() {
        invalidate();
    }

    /** No-op here (the original is a SurfaceView). */
    public void setZOrderOnTop(boolean onTop) {
    }

    private void clear() {
        filter = MagicFilterType.NONE;
        adjust[0] = 1; adjust[1] = 0; adjust[2] = 1; adjust[3] = 0; adjust[4] = 0;
    }

    private void show(Bitmap bm) {
        shown = bm;
        super.setImageBitmap(bm);
    }

    private void render() {
        if (origin == null) return;
        ColorMatrix m = look(filter);
        float c = adjust[0], off = 127.5f * (1 - c) + adjust[1] * 255;
        m.postConcat(new ColorMatrix(new float[]{c, 0, 0, 0, off, 0, c, 0, 0, off, 0, 0, c, 0, off, 0, 0, 0, 1, 0}));
        ColorMatrix t = new ColorMatrix();
        t.setSaturation(adjust[2]);
        m.postConcat(t);
        m.postConcat(hue(adjust[4]));
        Bitmap out = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
        p.setColorFilter(new ColorMatrixColorFilter(m));
        new Canvas(out).drawBitmap(origin, 0, 0, p);
        if (adjust[3] != 0) sharpen(out, adjust[3]);
        show(out);
    }

    private static ColorMatrix look(MagicFilterType type) {
        ColorMatrix m = new ColorMatrix();
        switch (type) {
            case GRAY: m.setSaturation(0); break;
            case SEPIA: m.set(new float[]{.393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0}); break;
            case WARM: m.setScale(1.15f, 1.05f, .8f, 1); break;
            case COOL: m.setScale(.8f, 1f, 1.2f, 1); break;
            case VIVID: m.setSaturation(1.8f); break;
            case FADE: m.set(new float[]{.7f, 0, 0, 0, 60, 0, .7f, 0, 0, 55, 0, 0, .7f, 0, 45, 0, 0, 0, 1, 0}); break;
            case INVERT: m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break;
            default: break;
        }
        return m;
    }

    /** Rotation of hue by the given degrees around the grey axis. */
    private static ColorMatrix hue(float degrees) {
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r), sin = (float) Math.sin(r), lr = .213f, lg = .715f, lb = .072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                lr - cos * lr + sin * .143f, lg + cos * (1 - lg) + sin * .140f, lb - cos * lb - sin * .283f, 0, 0,
                lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** 3x3 sharpen: centre * (1 + 4s) minus s times each of the four neighbours. */
    private static void sharpen(Bitmap bm, float s) {
        int w = bm.getWidth(), h = bm.getHeight();
        int[] src = new int[w * h], dst = new int[w * h];
        bm.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x, l = src[y * w + Math.max(x - 1, 0)], r = src[y * w + Math.min(x + 1, w - 1)];
                int u = src[Math.max(y - 1, 0) * w + x], d = src[Math.min(y + 1, h - 1) * w + x];
                int out = src[i] & 0xFF000000;
                for (int sh = 0; sh <= 16; sh += 8) {
                    float v = (src[i] >> sh & 255) * (1 + 4 * s)
                            - s * ((l >> sh & 255) + (r >> sh & 255) + (u >> sh & 255) + (d >> sh & 255));
                    out |= Math.max(0, Math.min(255, Math.round(v))) << sh;
                }
                dst[i] = out;
            }
        }
        bm.setPixels(dst, 0, w, 0, 0, w, h);
    }
}
