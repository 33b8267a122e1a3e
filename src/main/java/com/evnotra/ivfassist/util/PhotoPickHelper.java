package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.util.BitmapUtil;

/**
 * Takes one picture with the camera or picks one from the album for the old picture panel. The
 * activity gets the result under REQUEST_CODE and hands it to handleActivityResult, which copies
 * the picture into the app's cache and gives its path.
 */
public class PhotoPickHelper {

    public static final int REQUEST_CODE = 3023;

    private final FragmentActivity activity;

    public PhotoPickHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public void openCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
    }

    public void pickPhotosAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The path of the picture taken or picked, or "" when there is none. */
    public String handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return "";
        }
        File dir = new File(activity.getCacheDir(), "photo_pick");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        Uri uri = data.getData();
        if (uri != null) {
            return ImageSelector.copy(activity, uri, file) ? file.getAbsolutePath() : "";
        }
        Bundle extras = data.getExtras();
        Object photo = extras != null ? extras.get("data") : null;
        if (photo instanceof Bitmap && BitmapUtil.saveBitmap((Bitmap) photo, file)) {
            return file.getAbsolutePath();
        }
        return "";
    }
}
