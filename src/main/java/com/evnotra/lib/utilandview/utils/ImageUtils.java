package com.evnotra.lib.utilandview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ImageUtils {
    /** Longest side, in pixels, of a saved image. */
    private static final int MAX_SIDE = 1920;

    /**
     * Saves the image at filePath into dir as a JPEG, scaled down by powers of two until its
     * longest side is at most 1920 px. Returns the saved file, or the original file when it cannot
     * be decoded or written.
     */
    public static File saveImageToDir(Context context, String filePath, String dir) {
        File source = new File(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return source;
        }
        File folder = new File(dir);
        folder.mkdirs();
        File target = new File(folder, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            return source;
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
