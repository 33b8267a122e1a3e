package com.evnotra.ivfassist.http;

/**
 * The image loader under a name that does not clash with Universal Image Loader's own ImageLoader,
 * for classes that use both.
 */
public class ImageLoadHelper extends ImageLoader {

    private ImageLoadHelper() {
    }
}
