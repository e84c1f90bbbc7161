/*
 * Loads the video list from a bundled JSON asset.
 */
package elf.wallpaper.animation.util;

import android.content.Context;

import elf.wallpaper.animation.entity.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class JsonLoader {

    /**
     * @return the videos of the asset, or an empty list when it can't be read
     */
    public static List<VideoModel> loadVideos(Context context, String assetPath) {
        try {
            return VideoModel.arrayJson(FileUtils.read(context.getAssets().open(assetPath)));
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
