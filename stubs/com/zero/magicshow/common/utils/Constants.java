/* Stand-in for the MagicShow fork's Constants: the filter list shown, NONE first. */
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class Constants {
    public static final MagicFilterType[] FILTER_TYPES = {MagicFilterType.NONE, MagicFilterType.GRAY,
            MagicFilterType.SEPIA, MagicFilterType.WARM, MagicFilterType.COOL, MagicFilterType.VIVID,
            MagicFilterType.FADE, MagicFilterType.INVERT};
}
