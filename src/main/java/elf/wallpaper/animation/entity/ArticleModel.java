/*
 * A locally stored article: its title and the path of its HTML file.
 */
package elf.wallpaper.animation.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String filePath;
}
