/*
 * Base activity for image-selector screens: it prepares an image loader and display options in
 * onCreate for subclasses, and sets up the toolbar each time a layout resource is set.
 */
package com.evnotra.ivfassist.ui.imageselector;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class AbsActivity extends SimpleToolBarActivity {

    /**
     * Holds this activity itself, set in onCreate; loader and options are likewise null until
     * then.
     */
    protected AbsActivity mActThis = null;

    protected ImageLoader loader;
    protected DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActThis = this;
        loader = ImageLoader.getInstance();
        // Images are decoded to the exact target size as RGB_565 bitmaps with a placeholder while
        // loading; with both caches off, each display loads afresh.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.home_img_entrancedefault)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Called after the layout is inflated so the toolbar setup runs against the new content.
        toolBarHelper.setupToolBar();
    }
}
