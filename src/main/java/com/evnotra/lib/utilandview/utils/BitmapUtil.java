package com.evnotra.lib.utilandview.utils;

import android.graphics.Bitmap;

public abstract class BitmapUtil {

    /**
     * A copy scaled to width x height; filter smooths the scaling.
     */
    public static Bitmap resize(Bitmap bitmap, int width, int height, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }
}
