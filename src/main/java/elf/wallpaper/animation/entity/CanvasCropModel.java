/*
 * One crop choice of the GIF canvas: its icon, its icon when checked, and the x:y ratio it fixes.
 * Entry 0 of DataSource.getCanvasCrops is "no crop".
 */
package elf.wallpaper.animation.entity;

public class CanvasCropModel {
    private final int icon;
    private final int checkIcon;
    private final int x;
    private final int y;

    public CanvasCropModel(int icon, int checkIcon, int x, int y) {
        this.icon = icon;
        this.checkIcon = checkIcon;
        this.x = x;
        this.y = y;
    }

    public int getIcon() {
        return icon;
    }

    public int getCheckIcon() {
        return checkIcon;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
