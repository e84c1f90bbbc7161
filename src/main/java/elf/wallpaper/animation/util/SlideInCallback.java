/*
 * An action run once an editor step has finished; onFinish runs the action itself.
 */
package elf.wallpaper.animation.util;

public interface SlideInCallback {
    void runSlideIn();

    default void onFinish() {
        runSlideIn();
    }
}
