package com.evnotra.ivfassist.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.media.GlideWith;

public class ImageLoader {

    private static ImageLoader instance;

    /**
     * No request is made for a null context or an Activity that is finishing.
     */
    private boolean isContextInvalid(Context ctx) {
        return ctx == null || (ctx instanceof Activity && ((Activity) ctx).isFinishing());
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }

        return instance;
    }

    /**
     * The ImageView receives the drawable only in onResourceReady of this SimpleTarget.
     */
    public void loadImage(Context ctx, String url, final ImageView imageView) {
        if (isContextInvalid(ctx)) return;

        GlideWith.with(ctx)
                .load(url)
                .Z(2131231826)
                .j(2131231826)
                .i0(false)
                .g(DiskCacheStrategy.a)
                .X0()
                .y0(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Same chain as loadImage, but it accepts any model object and passes DiskCacheStrategy.e
     * instead of DiskCacheStrategy.a.
     */
    public void loadImageObject(Context ctx, Object url, final ImageView imageView) {
        if (isContextInvalid(ctx)) return;

        GlideWith.with(ctx)
                .load(url)
                .Z(2131231826)
                .j(2131231826)
                .i0(false)
                .g(DiskCacheStrategy.e)
                .X0()
                .y0(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

}
