// Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib, not served): clears the files the picker leaves behind.
package com.luck.picture.lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Deletes the plain files in the app's external Pictures folder, where captures and compressed copies go. */
    public static void deleteAllCacheDirFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
