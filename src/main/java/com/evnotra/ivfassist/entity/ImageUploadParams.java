/*
 * Holds four string parameters that Gson writes out, with classType sent under the key "class",
 * which Java cannot use as a field name. Both factory methods build the same value, class "ivf"
 * with forcename, authkey and callback left null, as a new instance each call.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class ImageUploadParams implements JsonTag {
    private static final long serialVersionUID = 1L;
    @SerializedName("class")
    public String classType;
    public String forcename;
    public String authkey;
    public String callback;

    /**
     * Leaves all four fields null.
     */
    public ImageUploadParams() {

    }

    public static ImageUploadParams getBBSImageUploadParams() {
        return new ImageUploadParams("ivf", null, null, null);
    }

    public static ImageUploadParams getAskInfoImageUploadParams() {
        return new ImageUploadParams("ivf", null, null, null);
    }

    @NonNull
    @Override
    public String toString() {
        return "ImageUploadParams [classType=" + classType + ", forcename="
                + forcename + ", authkey=" + authkey + ", callback=" + callback + "]";
    }

    public ImageUploadParams(String classType, String forcename, String authkey, String callback) {
        this.classType = classType;
        this.forcename = forcename;
        this.authkey = authkey;
        this.callback = callback;
    }


}
