package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

import app.util.BitmapUtil;

/**
 * Avatars: their address, saving a shown picture, uploading a new avatar.
 */
public abstract class AvatarUtil {

    public static String getAvatarUrl(int uid) {
        return ImageUrlUtil.getAvatarUrl(uid);
    }

    /**
     * Saves bitmap as name in the app's pictures folder; the file's path, or null when it could
     * not be written.
     */
    public static String saveImage(Context context, Bitmap bitmap, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, name);
        return BitmapUtil.saveBitmap(bitmap, file) ? file.getAbsolutePath() : null;
    }

    /** Uploads the picture at path as the user's avatar (see AvatarManager2.uploadAvatar). */
    public static void uploadAvatar(Activity activity, String path, boolean showToast) {
        AvatarManager2.INSTANCE.uploadAvatar(activity, path, showToast);
    }
}
