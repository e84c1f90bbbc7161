/*
 * EventBus event posted after a GIF export, telling the main screen that the works changed.
 */
package elf.wallpaper.animation.entity;

public class RefreshMainEvent {
}
