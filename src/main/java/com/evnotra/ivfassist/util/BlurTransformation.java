/*
 * Glide bitmap transformation that passes each decoded bitmap to BlurUtil.blurBitmap with a fixed
 * scale and radius. The requested output width and height are not used, so the result size is
 * whatever the blur helper returns.
 */
package com.evnotra.ivfassist.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private final Context context;
    private final float scale;
    private final float radius;

    /**
     * scale and radius are passed unchanged to BlurUtil.blurBitmap on every transform.
     */
    public BlurTransformation(Context context, float scale, float radius) {
        this.context = context;
        this.scale = scale;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BlurUtil.blurBitmap(context, toTransform, scale, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes scale and radius, so different blur settings get separate disk cache
        // entries; for example scale 0.5 and radius 10 give
        // "com.evnotra.ivfassist.util.BlurTransformation|0.5|10.0".
        messageDigest.update((BlurTransformation.class.getName() + "|" + scale + "|" + radius).getBytes(CHARSET));
    }
}
