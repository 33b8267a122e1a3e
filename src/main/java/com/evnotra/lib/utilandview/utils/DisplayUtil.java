package com.evnotra.lib.utilandview.utils;

import com.evnotra.ivfassist.R;

/**
 * The conversions of {@link DensityUtils}, plus the image shown while a picture loads.
 */
public abstract class DisplayUtil extends DensityUtils {

    public static int getPlaceholderResId() {
        return R.drawable.placeholder;
    }
}
