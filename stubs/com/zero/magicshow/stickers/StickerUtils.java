/* Stand-in for the MagicShow fork's sticker helper: adds picture and text stickers to a StickerView. */
package com.zero.magicshow.stickers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

public class StickerUtils {
    /** Adds a sticker decoded from a raw image resource. */
    public static void addImageSticker(StickerView view, int rawId) {
        Bitmap bm = BitmapFactory.decodeResource(view.getResources(), rawId);
        if (bm != null) view.add(new StickerView.Sticker(bm, true));
    }

    /** Adds a one-line text sticker in the given colour and typeface. */
    public static void addTextSticker(StickerView view, String text, int color, Typeface typeface) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTypeface(typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, view.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = p.getFontMetrics();
        Bitmap bm = Bitmap.createBitmap((int) Math.ceil(p.measureText(text)) + 2,
                (int) Math.ceil(fm.descent - fm.ascent) + 2, Bitmap.Config.ARGB_8888);
        new Canvas(bm).drawText(text, 1, 1 - fm.ascent, p);
        view.add(new StickerView.Sticker(bm, false));
    }
}
