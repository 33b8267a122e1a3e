/*
 * Contract for loading the image at a URI string into an ImageView.
 */
package com.aliyun.vodplayerview.utils;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface IImageLoader {
    void loadImage(@NonNull ImageView imageView, @NonNull String uri);
}
