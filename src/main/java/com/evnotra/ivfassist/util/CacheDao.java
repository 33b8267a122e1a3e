package com.evnotra.ivfassist.util;

import android.graphics.Bitmap;

/**
 * A cache of JSON texts and bitmaps by key (for bitmaps, their URL).
 */
public interface CacheDao {

    Bitmap getBitmap(String imageUrl);

    boolean saveBitmap(String imageUrl, Bitmap bitmap);

    void cleanAllCache();

    String getJson(String key);

    boolean saveJson(String key, String json);

    boolean delJsonCache(String key);
}
