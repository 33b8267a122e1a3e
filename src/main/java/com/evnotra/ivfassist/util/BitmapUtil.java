package com.evnotra.ivfassist.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap decoding for the post detail screen.
 */
public abstract class BitmapUtil {

    /** The picture in the file at path, or null when it cannot be decoded. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
