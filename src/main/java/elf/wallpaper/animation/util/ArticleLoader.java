/*
 * Loads the bundled articles from assets/articles.json, a JSON array of DataModel objects.
 */
package elf.wallpaper.animation.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import elf.wallpaper.animation.App;
import elf.wallpaper.animation.entity.DataModel;

import java.util.ArrayList;
import java.util.List;

public class ArticleLoader {

    /**
     * @return the articles in file order, or an empty list when the asset can't be read
     */
    public static List<DataModel> load() {
        try {
            String json = FileUtils.read(App.getInstance().getAssets().open("articles.json"));
            return new Gson().fromJson(json, new TypeToken<ArrayList<DataModel>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
