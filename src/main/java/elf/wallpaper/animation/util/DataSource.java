/*
 * The fixed option lists of the editors. Values are distinct within each list, because the
 * adapters find the selected row by value.
 */
package elf.wallpaper.animation.util;

import com.zxs.waihua7hua.R;

import elf.wallpaper.animation.entity.CanvasCropModel;
import elf.wallpaper.animation.entity.CanvasFrameModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSource {

    /**
     * Entry 0 is "no crop"; the others fix the crop box to x:y.
     */
    public static List<CanvasCropModel> getCanvasCrops() {
        return new ArrayList<>(Arrays.asList(
                new CanvasCropModel(R.mipmap.canvas_crop_none, R.mipmap.canvas_crop_none_check, 0, 0),
                new CanvasCropModel(R.mipmap.canvas_crop_1_1, R.mipmap.canvas_crop_1_1_check, 1, 1),
                new CanvasCropModel(R.mipmap.canvas_crop_3_4, R.mipmap.canvas_crop_3_4_check, 3, 4),
                new CanvasCropModel(R.mipmap.canvas_crop_4_3, R.mipmap.canvas_crop_4_3_check, 4, 3),
                new CanvasCropModel(R.mipmap.canvas_crop_9_16, R.mipmap.canvas_crop_9_16_check, 9, 16),
                new CanvasCropModel(R.mipmap.canvas_crop_16_9, R.mipmap.canvas_crop_16_9_check, 16, 9)));
    }

    /**
     * Entry 0 is "no border"; the others are a thumbnail and the full border.
     */
    public static List<CanvasFrameModel> getCanvasFrames() {
        return new ArrayList<>(Arrays.asList(
                new CanvasFrameModel(R.mipmap.canvas_crop_none, 0),
                new CanvasFrameModel(R.mipmap.canvas_frame1, R.mipmap.canvas_frame1_big),
                new CanvasFrameModel(R.mipmap.canvas_frame2, R.mipmap.canvas_frame2_big),
                new CanvasFrameModel(R.mipmap.canvas_frame3, R.mipmap.canvas_frame3_big)));
    }

    /**
     * Black first (the canvas default), white second (the default pen and text colour).
     */
    public static List<Integer> getCanvasBgColors() {
        return colors(0xFF000000, 0xFFFFFFFF, 0xFF9E9E9E, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7,
                0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A,
                0xFFCDDC39, 0xFFFFEB3B, 0xFFFF9800, 0xFF795548);
    }

    /**
     * Text colours of the drawing screen; black first.
     */
    public static List<Integer> getColors() {
        return colors(0xFF000000, 0xFFFFFFFF, 0xFF757575, 0xFFD32F2F, 0xFFFF5722, 0xFFFFC107, 0xFFFFEB3B,
                0xFF8BC34A, 0xFF388E3C, 0xFF00BCD4, 0xFF1976D2, 0xFF303F9F, 0xFF7B1FA2, 0xFFE91E63,
                0xFF795548, 0xFFF8BBD0);
    }

    /**
     * Pen colours of the drawing screen; red first.
     */
    public static List<Integer> getGraffitiColors() {
        return colors(0xFFFF0000, 0xFF000000, 0xFFFFFFFF, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4,
                0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548, 0xFF9E9E9E);
    }

    private static List<Integer> colors(int... values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }
}
