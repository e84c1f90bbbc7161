/* Stand-in for the MagicShow fork's MagicFilterType (minified f.j.a.h.b.c.b): the adjustments plus a few colour-matrix looks. */
package f.j.a.h.b.c;

public enum b {
    NONE, CONTRAST, BRIGHTNESS, SATURATION, SHARPEN, HUE, IMAGE_ADJUST,
    GRAY, SEPIA, WARM, COOL, VIVID, FADE, INVERT
}
