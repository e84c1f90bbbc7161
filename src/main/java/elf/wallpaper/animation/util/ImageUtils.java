/*
 * Bitmap helpers of the GIF editor: merging a layer onto a frame, writing an edit to a new file and
 * rendering a view.
 */
package elf.wallpaper.animation.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * @return a new base-sized bitmap: bgColor, then base, then the part of overlay that lies over
     * base when base is fitted and centred in it, as the editor's box shows a frame
     */
    public static Bitmap mergeBitmap(Bitmap base, Bitmap overlay, int bgColor) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(bgColor);
        canvas.drawBitmap(base, 0, 0, null);
        if (overlay != null) {
            // The same centred fit as GifMaker's, turned round to carry the overlay onto base.
            Matrix fit = new Matrix(), toBase = new Matrix();
            fit.setRectToRect(new RectF(0, 0, base.getWidth(), base.getHeight()),
                    new RectF(0, 0, overlay.getWidth(), overlay.getHeight()), Matrix.ScaleToFit.CENTER);
            fit.invert(toBase);
            canvas.drawBitmap(overlay, toBase, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    /**
     * Writes the bitmap as a PNG to a new file in dir.
     *
     * @return the new file's path, or "" when it can't be written
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        try {
            File folder = new File(dir);
            folder.mkdirs();
            File file = File.createTempFile("edit_", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Draws the view, at its current size, into a new bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
