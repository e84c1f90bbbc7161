/*
 * One saved work in the LitePal store: the path of the exported GIF.
 */
package elf.wallpaper.animation.entity;

import org.litepal.crud.LitePalSupport;

public class MyModel extends LitePalSupport {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
