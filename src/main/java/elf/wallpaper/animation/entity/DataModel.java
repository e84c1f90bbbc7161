/*
 * One bundled article: title, short description (miaoshu) and HTML content. Gson fills the fields
 * by name.
 */
package elf.wallpaper.animation.entity;

import java.io.Serializable;

public class DataModel implements Serializable {
    private String title;
    private String miaoshu;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public String getContent() {
        return content;
    }
}
