/*
 * Holds the values for a file upload: target upload_url, upload_token and upload_key, plus url,
 * video_cover and video_gif fields.
 */
package com.evnotra.ivfassist.entity;

import androidx.annotation.NonNull;

public class UploadToken implements JsonTag {

    public String upload_url;
    public String url;
    public String video_cover;
    public String video_gif;
    public String upload_token;
    public String upload_key; //七牛的key

    @NonNull
    @Override
    public String toString() {
        // Prints every field, including upload_token and upload_key as they are.
        return "UploadToken{" +
            "upload_url='" + upload_url + '\'' +
            ", url='" + url + '\'' +
            ", video_cover='" + video_cover + '\'' +
            ", video_gif='" + video_gif + '\'' +
            ", upload_token='" + upload_token + '\'' +
            ", upload_key='" + upload_key + '\'' +
            '}';
    }
}
