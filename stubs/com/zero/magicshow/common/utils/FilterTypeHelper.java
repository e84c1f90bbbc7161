/* Stand-in for the MagicShow fork's FilterTypeHelper: a filter's name and thumbnail resources. */
package com.zero.magicshow.common.utils;

import com.zero.magicshow.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {
    /** @return the string id of the filter's name */
    public static int FilterType2Name(MagicFilterType type) {
        switch (type) {
            case GRAY: return R.string.magicshow_filter_gray;
            case SEPIA: return R.string.magicshow_filter_sepia;
            case WARM: return R.string.magicshow_filter_warm;
            case COOL: return R.string.magicshow_filter_cool;
            case VIVID: return R.string.magicshow_filter_vivid;
            case FADE: return R.string.magicshow_filter_fade;
            case INVERT: return R.string.magicshow_filter_invert;
            default: return R.string.magicshow_filter_none;
        }
    }

    /** @return the drawable id of the filter's thumbnail */
    public static int FilterType2Thumb(MagicFilterType type) {
        switch (type) {
            case GRAY: return R.drawable.magicshow_filter_gray;
            case SEPIA: return R.drawable.magicshow_filter_sepia;
            case WARM: return R.drawable.magicshow_filter_warm;
            case COOL: return R.drawable.magicshow_filter_cool;
            case VIVID: return R.drawable.magicshow_filter_vivid;
            case FADE: return R.drawable.magicshow_filter_fade;
            case INVERT: return R.drawable.magicshow_filter_invert;
            default: return R.drawable.magicshow_filter_none;
        }
    }
}
