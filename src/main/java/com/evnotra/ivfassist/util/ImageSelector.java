/*
 * Lets the user pick pictures through a system chooser, or take one with the camera, and reports
 * them as LocalMedia after copying each into a cache folder. An ImageSelector holds the options
 * set through its chained setters. pickImage or requestCameraPermissionAndOpen finds or adds a
 * view-less ResultFragment, stores the selector in it and starts the request. The fragment's
 * onActivityResult gathers the returned URIs and any thumbnail bitmap and hands them to deliver,
 * which copies them, may compress them, and then calls both callbacks. Set the options before a
 * request starts, since deliver reads them only when the result arrives.
 */
package com.evnotra.ivfassist.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.util.BitmapUtil;

/**
 * Picks pictures from the gallery or takes one with the camera, and hands them to the callback
 * as LocalMedia: each picture is copied into the app's cache, and compressed there when
 * compression is on. The results come back through a fragment without a view added to the
 * activity, so the activity needs no onActivityResult of its own. Cropping is not offered; a
 * cropped picture is the picked one.
 */
public class ImageSelector {

    /**
     * deliver calls this only when at least one picture was copied or saved.
     */
    public interface OnImageSelectCallBack {
        void onImageSelected(List<LocalMedia> result);
    }

    /**
     * Told of every pick, cancelled ones too; the picked pictures are in data under
     * PictureSelector.EXTRA_RESULT_SELECTION.
     */
    public interface OnCompleteCallback {
        /**
         * When a pick succeeds, resultCode is Activity.RESULT_OK and data is a new Intent built by
         * deliver, not the one the picker returned.
         */
        void onComplete(int requestCode, int resultCode, @Nullable Intent data);
    }

    /**
     * Tag under which the result fragment is looked up, so that repeated requests from one
     * activity reuse one fragment.
     */
    private static final String FRAGMENT_TAG = "ImageSelector";
    /**
     * These codes separate gallery, camera and permission results in ResultFragment, and deliver
     * passes the first two on unchanged.
     */
    private static final int REQUEST_GALLERY = 1301;
    private static final int REQUEST_CAMERA = 1302;
    private static final int REQUEST_CAMERA_PERMISSION = 1303;

    /**
     * Must be a FragmentActivity when a request starts, because resultFragment casts it to reach
     * the support FragmentManager.
     */
    private final Activity activity;
    /**
     * deliver stops copying once this many pictures are kept, and any value above 1 lets the
     * chooser allow multiple selection.
     */
    private int maxSelectNum = 9;
    private boolean compress;
    private boolean crop;
    private boolean showCamera;
    private OnImageSelectCallBack callBack;
    private OnCompleteCallback completeCallback;

    private ImageSelector(Activity activity) {
        this.activity = activity;
    }

    public static ImageSelector create(Activity activity) {
        return new ImageSelector(activity);
    }

    /** The context must be an Activity. */
    public static ImageSelector create(Context context) {
        // A non-Activity context, such as the application, makes this cast throw
        // ClassCastException.
        return new ImageSelector((Activity) context);
    }

    /** The local paths of the pictures: compressed copy first, then cropped, then the original. */
    public static List<String> extractPaths(List<LocalMedia> medias) {
        // Never returns null: a null list gives an empty one, and there is one path per media, in
        // order.
        List<String> paths = new ArrayList<>();
        if (medias == null) {
            return paths;
        }
        for (LocalMedia media : medias) {
            // With crop and compress both on and compression successful, this gives the compressed
            // file; with only crop on, it gives the cut path, which toMedia sets to the copy
            // itself.
            if (media.isCompressed()) {
                paths.add(media.getCompressPath());
            } else if (media.isCut()) {
                paths.add(media.getCutPath());
            } else {
                paths.add(media.getPath());
            }
        }
        return paths;
    }

    public ImageSelector setMaxSelectNum(int max) {
        this.maxSelectNum = max;
        return this;
    }

    public ImageSelector setMaxSelectNum2(int max) {
        return setMaxSelectNum(max);
    }

    public ImageSelector setMaxCount(int max) {
        return setMaxSelectNum(max);
    }

    /**
     * Passing false leaves the earlier limit as it was rather than restoring the default.
     */
    public ImageSelector setSingleSelection(boolean single) {
        if (single) {
            maxSelectNum = 1;
        }
        return this;
    }

    public ImageSelector setCompressEnabled(boolean compress) {
        this.compress = compress;
        return this;
    }

    public ImageSelector setCompress(boolean compress) {
        return setCompressEnabled(compress);
    }

    public ImageSelector setCropEnabled(boolean crop) {
        this.crop = crop;
        return this;
    }

    public ImageSelector setCrop(boolean crop) {
        return setCropEnabled(crop);
    }

    public ImageSelector setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImageSelector setCallBack(OnImageSelectCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public ImageSelector setCallback(OnImageSelectCallBack callBack) {
        return setCallBack(callBack);
    }

    public ImageSelector setListener(OnImageSelectCallBack callBack) {
        return setCallBack(callBack);
    }

    public ImageSelector setCompleteCallback(OnCompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
        return this;
    }

    /** Opens the gallery; up to maxSelectNum pictures are kept. */
    public void pickImage() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for URIs that can be opened as streams,
        // which copy relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // This is only a hint: the picker may return more than maxSelectNum, so deliver enforces
        // the cap.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        Intent chooser = Intent.createChooser(intent, null);
        if (showCamera) {
            // A photo taken through this offered camera comes back under REQUEST_GALLERY, as a
            // thumbnail in the "data" extra.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        resultFragment().start(this, chooser, REQUEST_GALLERY);
    }

    public void open() {
        pickImage();
    }

    public void show() {
        pickImage();
    }

    /** Asks for the camera permission when needed, then takes a picture. */
    public void requestCameraPermissionAndOpen() {
        ResultFragment fragment = resultFragment();
        // If the permission is already granted, the camera starts at once; otherwise the fragment
        // asks for it and starts the camera in onRequestPermissionsResult.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            fragment.start(this, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            // Set here because start is not called on this path, and onRequestPermissionsResult
            // ignores a grant while selector is null.
            fragment.selector = this;
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private ResultFragment resultFragment() {
        // An existing fragment is reused, so its selector is overwritten by the latest request.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            // The synchronous commit makes the fragment attached before startActivityForResult is
            // called on it.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /**
     * URIs that fail to copy are skipped and do not take up one of the maxSelectNum slots.
     */
    private void deliver(int requestCode, List<Uri> uris, Bitmap photo) {
        List<LocalMedia> result = new ArrayList<>();
        File dir = new File(activity.getCacheDir(), "image_selector");
        dir.mkdirs();
        for (Uri uri : uris) {
            // Example: with maxSelectNum 3 and five URIs, the loop stops once three pictures are
            // kept.
            if (result.size() >= maxSelectNum) {
                break;
            }
            // The index suffix keeps names apart when copies finish within one millisecond; a time
            // of 1000 gives 1000_0.jpg, then 1000_1.jpg.
            File file = new File(dir, System.currentTimeMillis() + "_" + result.size() + ".jpg");
            if (copy(activity, uri, file)) {
                result.add(toMedia(file, dir));
            }
        }
        // The camera bitmap is saved after the loop and is not counted against maxSelectNum.
        if (photo != null) {
            File file = new File(dir, System.currentTimeMillis() + "_camera.jpg");
            if (BitmapUtil.saveBitmap(photo, file)) {
                result.add(toMedia(file, dir));
            }
        }
        // An empty result is not passed to callBack, but completeCallback below still runs, with
        // an empty list.
        if (!result.isEmpty() && callBack != null) {
            callBack.onImageSelected(result);
        }
        if (completeCallback != null) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, new ArrayList<>(result));
            completeCallback.onComplete(requestCode, Activity.RESULT_OK, data);
        }
    }

    /**
     * path always names the cache copy, and cutPath, when crop is on, is that same file.
     * compressPath is set only when BitmapUtil returns a file, which it writes into dir.
     */
    private LocalMedia toMedia(File file, File dir) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        if (crop) {
            media.setCutPath(file.getAbsolutePath());
        }
        if (compress) {
            File compressed = BitmapUtil.compressImage(activity, file.getAbsolutePath(), dir.getAbsolutePath());
            if (compressed != null) {
                media.setCompressPath(compressed.getAbsolutePath());
            }
        }
        return media;
    }

    /** Copies what uri names into file; false when it can't be read or written. */
    static boolean copy(Context context, Uri uri, File file) {
        // try-with-resources closes both streams on every return, and a failure to open either one
        // is an IOException, which gives false.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Receives the picker's and the camera's results for the selector that started them. */
    public static class ResultFragment extends Fragment {
        /**
         * The selector whose request is pending; while it is null, results are dropped.
         */
        ImageSelector selector;

        void start(ImageSelector selector, Intent intent, int requestCode) {
            this.selector = selector;
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Only the first grant is checked, as just one permission is asked for; a denial
            // starts nothing and calls no callback.
            if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && selector != null) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled or empty results skip deliver and reach completeCallback with the original
            // code and data.
            if (resultCode != Activity.RESULT_OK || data == null || selector == null) {
                if (selector != null && selector.completeCallback != null) {
                    selector.completeCallback.onComplete(requestCode, resultCode, data);
                }
                return;
            }
            List<Uri> uris = new ArrayList<>();
            // A multiple selection comes back as ClipData and a single pick in getData, so the
            // clip is checked first.
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            Bundle extras = data.getExtras();
            // Only a Bitmap under "data" is taken as the camera thumbnail; any other value there
            // is ignored.
            Bitmap photo = extras != null && extras.get("data") instanceof Bitmap ? (Bitmap) extras.get("data") : null;
            selector.deliver(requestCode, uris, photo);
        }
    }
}
