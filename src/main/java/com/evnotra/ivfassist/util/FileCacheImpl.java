/*
 * File cache for images and JSON strings, kept in two folders beside the app's files directory. A
 * single lazily created instance fixes the folder paths on first access. Image files are named by
 * the MD5 of their URL and JSON files by the hex code of each key character, so a given key always
 * maps to the same file.
 */
package com.evnotra.ivfassist.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.lib.bznettools.HelperUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import app.util.BitmapUtil;
import app.util.ImageSizeUtil;

public class FileCacheImpl implements CacheDao {

    private static FileCacheImpl fileCache;

    private String rootDir = "";
    private String imageDir = "";
    private String jsonDir = "";

    /**
     * Paths are resolved from the application object on the first call, so
     * IvfApplication.getInstance() must already return a live application.
     */
    public static FileCacheImpl getInstance() {
        if (fileCache == null) {
            fileCache = new FileCacheImpl();
            //缓存目录初始化,在应用安装目录files文件夹的上一级目录中(的文件夹)
            fileCache.rootDir = IvfApplication.getInstance().getFilesDir().getParent();
            fileCache.imageDir = fileCache.rootDir + "/images/";
            fileCache.jsonDir = fileCache.rootDir + "/json/";
        }
        return fileCache;
    }

    public static boolean sampleEnabled; //是否降低图片质量

    @Override
    public Bitmap getBitmap(String imageUrl) {
        File imageFile = getImageFile(imageUrl);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four and has no alpha, halving the memory of
        // each decoded image.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        if (sampleEnabled) {
            // 先只读取尺寸，计算采样率后再解码
            options.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, this call only fills options.outWidth and outHeight and
            // returns no bitmap. The sample size computed from them then applies to the real
            // decode below.
            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
            options.inSampleSize = ImageSizeUtil.computeSampleSize(options, -1, 128 * 128);
            options.inJustDecodeBounds = false;
        }

        return BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    }

    @Override
    public boolean saveBitmap(String imageUrl, Bitmap bitmap) {
        // An empty URL or a null bitmap is rejected and reported as false without touching disk.
        if (!TextUtils.isEmpty(imageUrl) && bitmap != null) {
            return BitmapUtil.saveBitmap(bitmap, getImageFile(imageUrl));
        }
        return false;
    }

    @Override
    public void cleanAllCache() {
        BitmapUtil.deleteFile(new File(imageDir));
        BitmapUtil.deleteFile(new File(jsonDir));
    }

    @Override
    public String getJson(String key) {
        File file = getJsonFile(key);
        StringBuilder content = new StringBuilder();
        // Lines are appended without their line breaks, so multi-line content comes back joined
        // into one line. A missing file or a read error gives null, while an existing empty file
        // gives "".
        if (file.exists()) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(new FileReader(file));
                String line;
                while ((line = in.readLine()) != null) {
                    content.append(line);
                }
                return content.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean saveJson(String key, String json) {
        File file = getJsonFile(key);
        // The json folder is created before writing because it may not exist yet.
        file.getParentFile().mkdirs();
        if (file.exists()) {
            file.delete();
        }
        BitmapUtil.writeString(json, file);
        return true;
    }

    @Override
    public boolean delJsonCache(String jsonUrl) {
        File file = getJsonFile(jsonUrl);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public File getImageFile(String imageUrl) {
        // A null URL is hashed the same way as an empty one, so all null URLs map to a single
        // file.
        if (imageUrl == null) {
            imageUrl = "";
        }
        String filename = HelperUtils.md5(imageUrl) + ".PNG";
        File file = new File(imageDir + filename);
        return file;
    }

    public File getJsonFile(String jsonKey) {
        // Each char's UTF-16 code is appended as lowercase hex with no padding; for example, key
        // "ab" becomes "0x6162.txt".
        StringBuilder filename = new StringBuilder("0x");
        char[] arr = jsonKey.toCharArray();
        // 每个字符转为十六进制拼接成文件名
        for (int c : arr) {
            filename.append(Integer.toHexString(c));
        }
        File file = new File(jsonDir + filename + ".txt");
        return file;
    }

}
