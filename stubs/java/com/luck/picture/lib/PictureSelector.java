// Stand-in for PictureSelector 2.x entry point (com.luck.picture.lib, not served): the full-screen preview, done by the 3.x stand-in.
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        com.luck.picture.lib.basic.PictureSelector.create(activity).openPreview()
                .startActivityPreview(position, false, new ArrayList<>(medias));
    }
}
