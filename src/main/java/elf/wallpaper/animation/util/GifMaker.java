/*
 * Encodes the frames into an animated GIF with com.squareup.gifencoder. The file goes to the app's
 * pictures folder, not to the temp folder that the editor deletes.
 */
package elf.wallpaper.animation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import elf.wallpaper.animation.App;
import elf.wallpaper.animation.entity.GifPicModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GifMaker {

    /**
     * Each frame is fitted into width x height over bgColor, with border drawn on top when not
     * null, and shown for delay ms; the GIF loops forever.
     *
     * @return the GIF's path, or null when a frame can't be read or the file can't be written
     */
    public static String createGif(List<GifPicModel> frames, Bitmap border, int delay, int bgColor,
                                   int width, int height) {
        App app = App.getInstance();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        File file = new File(dir, "gif_" + System.currentTimeMillis() + ".gif");
        try (OutputStream out = new FileOutputStream(file)) {
            if (frames == null || frames.isEmpty()) {
                throw new IllegalArgumentException("no frames");
            }
            GifEncoder encoder = new GifEncoder(out, width, height, 0);
            ImageOptions options = new ImageOptions().setDelay(delay, TimeUnit.MILLISECONDS);
            Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(canvasBitmap);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            RectF box = new RectF(0, 0, width, height);
            int[] pixels = new int[width * height];
            for (GifPicModel frame : frames) {
                Bitmap bitmap = BitmapFactory.decodeFile(frame.getPath());
                if (bitmap == null) {
                    throw new IllegalArgumentException("unreadable frame " + frame.getPath());
                }
                canvas.drawColor(bgColor);
                Matrix matrix = new Matrix();
                matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), box, Matrix.ScaleToFit.CENTER);
                canvas.drawBitmap(bitmap, matrix, paint);
                if (border != null) {
                    canvas.drawBitmap(border, null, new Rect(0, 0, width, height), paint);
                }
                bitmap.recycle();
                canvasBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                encoder.addImage(pixels, width, options);
            }
            encoder.finishEncoding();
            return file.getAbsolutePath();
        } catch (Exception | OutOfMemoryError e) {
            file.delete();
            return null;
        }
    }
}
