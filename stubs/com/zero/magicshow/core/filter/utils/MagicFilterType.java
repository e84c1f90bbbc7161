/* Stand-in for the MagicShow fork's MagicFilterType: the adjustments plus a few colour-matrix looks. */
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, CONTRAST, BRIGHTNESS, SATURATION, SHARPEN, HUE, IMAGE_ADJUST,
    GRAY, SEPIA, WARM, COOL, VIVID, FADE, INVERT
}
