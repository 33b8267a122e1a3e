/*
 * Lazily created singleton that loads images with Glide, showing a placeholder while loading and
 * on error. Both load methods return early for an unusable context. They deliver the drawable
 * through a SimpleTarget that sets it straight on the ImageView, with no Glide fade animation.
 */
package com.evnotra.ivfassist.util;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.media.GlideApp;

public class ImageLoader {

    private static ImageLoader instance;

    private boolean isContextInvalid(Context ctx) {
        // A null context or a finishing Activity causes the load to be skipped, so no request is
        // started for a screen that is closing.
        return ctx == null || (ctx instanceof Activity && ((Activity) ctx).isFinishing());
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    public void loadImage(Context ctx, String url, final ImageView imageView) {
        if (isContextInvalid(ctx)) return;

        GlideApp.with(ctx)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Same chain as loadImage, but it accepts any model object and caches only the decoded
     * resource (DiskCacheStrategy.RESOURCE instead of ALL).
     */
    public void loadImageObject(Context ctx, Object url, final ImageView imageView) {
        if (isContextInvalid(ctx)) return;

        GlideApp.with(ctx)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

}
