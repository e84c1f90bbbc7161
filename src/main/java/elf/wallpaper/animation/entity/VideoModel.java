/*
 * Holds one video entry and turns a JSON array into a list of entries with Gson; getVideos builds
 * a fixed two-entry list without any parsing.
 */
package elf.wallpaper.animation.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoModel {
    /**
     * Gson fills these by field name, so the JSON keys must be title, img, duration and url.
     */
    public String title, img, duration, url;

    public VideoModel(String title, String img, String duration, String url) {
        this.title = title;
        this.img = img;
        this.duration = duration;
        this.url = url;
    }

    public static List<VideoModel> arrayJson(String response) {
        // The anonymous TypeToken subclass keeps the ArrayList<VideoModel> element type that
        // erasure would otherwise drop.
        Type listType = new TypeToken<ArrayList<VideoModel>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(response, listType);
    }

    public static List<VideoModel> getVideos() {
        List<VideoModel> videoModels = new ArrayList<>();
        videoModels.add(new VideoModel("", "", "", ""));
        videoModels.add(new VideoModel("", "", "", ""));
        return videoModels;
    }
}
