/*
 * A Glide target that keeps one compound drawable of a TextView in step with an image load. The
 * placeholder is shown while the load starts or is cleared, the error drawable on failure, and the
 * loaded picture when it is ready, each passed through setDrawable.
 */
package com.evnotra.ivfassist.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded picture on one side of a TextView as its compound drawable, width by height.
 * side is the compound drawable index: 0 start, 1 top, 2 end, 3 bottom.
 */
public class TextViewDrawableTarget extends CustomTarget<Drawable> {

    private final TextView textView;
    private final int side;
    private final int width;
    private final int height;

    public TextViewDrawableTarget(TextView textView, int side, int width, int height) {
        // The size given to super is the size Glide loads the image at; the same width and height
        // become the drawable's bounds.
        super(width, height);
        this.textView = textView;
        this.side = side;
        this.width = width;
        this.height = height;
    }

    private void setDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawablesRelative uses bounds that are already set, so they are set here
            // first.
            drawable.setBounds(0, 0, width, height);
        }
        // The other three relative drawables are read back and reapplied so only the chosen side
        // changes. A null drawable just clears that side, and a side outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        drawables[side] = drawable;
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        setDrawable(resource);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        setDrawable(placeholder);
    }
}
