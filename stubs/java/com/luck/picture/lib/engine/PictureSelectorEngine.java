// Stand-in for PictureSelector's PictureSelectorEngine (com.luck.picture.lib, not served): engines the app supplies through IApp.
package com.luck.picture.lib.engine;

public interface PictureSelectorEngine {

    /** The image loader used when a preview is given none; null lets the preview decode files itself. */
    default ImageEngine createImageLoaderEngine() {
        return null;
    }
}
