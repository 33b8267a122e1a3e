/*
 * Gives the picture selector one shared ImageEngine that hands each image request to Glide by URL.
 */
package engine;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;

import app.media.GlideApp;

/**
 * Loads the picture selector's images with Glide.
 */
public class PictureEngine implements ImageEngine {
    private static PictureEngine instance;

    private PictureEngine() {
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static PictureEngine getInstance() {
        if (instance == null) {
            instance = new PictureEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }
}
