package app.file;

import android.content.Context;

import java.io.File;

import app.util.BitmapUtil;

/**
 * Files for video transcoding.
 */
public abstract class FileUtil {

    /** The folder transcoded videos are written to, in the app's cache; made when missing. */
    public static File getTransCodeDir(Context context) {
        File base = context.getExternalCacheDir() == null ? context.getCacheDir() : context.getExternalCacheDir();
        File dir = new File(base, "transcode");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file) {
        return BitmapUtil.deleteFile(file);
    }
}
