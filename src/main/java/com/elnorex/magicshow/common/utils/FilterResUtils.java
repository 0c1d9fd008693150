/*
 * Maps each filter type to its list thumbnail, its display label and its colour resource, with the
 * same cases in all three switches.
 */
package com.elnorex.magicshow.common.utils;

import com.elnorex.magicshow.R;
import com.elnorex.magicshow.core.filter.utils.MagicFilterType;

/**
 * Thumbnail, name and colour of each filter in the filter list.
 */
public class FilterResUtils {

    public static int getThumbResId(MagicFilterType type) {
        // NONE, and any type not listed, falls to the default resources of the unfiltered image; a
        // new filter needs a case in all three methods to get its own.
        switch (type) {
            case WARM:
                return R.drawable.filter_thumb_warm;
            case COOL:
                return R.drawable.filter_thumb_cool;
            case SEPIA:
                return R.drawable.filter_thumb_sepia;
            case GRAY:
                return R.drawable.filter_thumb_gray;
            default:
                return R.drawable.filter_thumb_none;
        }
    }

    public static String getFilterName(MagicFilterType type) {
        // These labels appear in the filter list; the default label is the one for the unfiltered
        // image.
        switch (type) {
            case WARM:
                return "暖色";
            case COOL:
                return "冷色";
            case SEPIA:
                return "怀旧";
            case GRAY:
                return "黑白";
            default:
                return "原图";
        }
    }

    public static int getColorResId(MagicFilterType type) {
        switch (type) {
            case WARM:
                return R.color.filter_warm;
            case COOL:
                return R.color.filter_cool;
            case SEPIA:
                return R.color.filter_sepia;
            case GRAY:
                return R.color.filter_gray;
            default:
                return R.color.filter_none;
        }
    }
}
