package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Bitmaps and files: saving, compressing for upload, sizes and deletion.
 */
public abstract class BitmapUtil {
    /** Longest side of an image compressed for upload. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Saves the bitmap as PNG. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        return save(bitmap, file, Bitmap.CompressFormat.PNG, 100);
    }

    /** Saves the bitmap as JPEG at full quality, for the picture gallery. */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        return save(bitmap, file, Bitmap.CompressFormat.JPEG, 100);
    }

    /** Writes the text to the file, replacing what it held. */
    public static void writeString(String text, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes the text to a file of that name in the app's external "Crash" folder. */
    public static void saveToFile(Context context, String text, String fileName) throws IOException {
        File dir = context.getExternalFilesDir("Crash");
        if (dir == null) throw new IOException("no external files directory");
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8)) {
            writer.write(text);
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Total size of the files in megabytes. */
    public static double getTotalSizeMB(List<File> files) {
        long bytes = 0;
        if (files != null) {
            for (File file : files) {
                if (file != null) bytes += file.length();
            }
        }
        return bytes / 1024.0 / 1024.0;
    }

    /** The file-system path behind a file or content uri, or null. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A JPEG copy of the image, its longest side at most 1280 px, in the given folder. When the
     * image cannot be read or written, the original file is returned.
     */
    public static File compressImage(Context context, String path, String saveDirectory) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return source;
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            bitmap = bitmap.getWidth() >= bitmap.getHeight()
                    ? ImageSizeUtil.scaleToWidth(bitmap, MAX_SIDE, true)
                    : ImageSizeUtil.scaleToHeight(bitmap, MAX_SIDE, true);
        }
        File target = new File(saveDirectory, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        boolean saved = save(bitmap, target, Bitmap.CompressFormat.JPEG, JPEG_QUALITY);
        bitmap.recycle();
        return saved ? target : source;
    }

    /** Uri of a compressed copy of the image (see compressImage), or null without a path. */
    public static Uri compressToFile(Context context, String path, String saveDirectory) {
        if (path == null) return null;
        return Uri.fromFile(compressImage(context, path, saveDirectory));
    }
}
