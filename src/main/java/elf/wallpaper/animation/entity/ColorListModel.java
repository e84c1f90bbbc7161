/*
 * One colour card: the colour's name and its "#RRGGBB" value.
 */
package elf.wallpaper.animation.entity;

public class ColorListModel {
    public String title;
    public String img;

    public ColorListModel(String title, String img) {
        this.title = title;
        this.img = img;
    }
}
