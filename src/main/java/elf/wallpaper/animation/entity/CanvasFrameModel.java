/*
 * One border choice of the GIF canvas: the list thumbnail and the full-size border drawable.
 * Entry 0 of DataSource.getCanvasFrames is "no border".
 */
package elf.wallpaper.animation.entity;

public class CanvasFrameModel {
    private final int icon;
    private final int bigIcon;

    public CanvasFrameModel(int icon, int bigIcon) {
        this.icon = icon;
        this.bigIcon = bigIcon;
    }

    public int getIcon() {
        return icon;
    }

    public int getBigIcon() {
        return bigIcon;
    }
}
