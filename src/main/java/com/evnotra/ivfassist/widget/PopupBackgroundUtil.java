package com.evnotra.ivfassist.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Backgrounds of popup windows.
 */
public abstract class PopupBackgroundUtil {

    /**
     * A black background of the given alpha (0–255); when dark is false, a white one. The popup
     * draws it behind its content, and a background is what lets a tap outside close it.
     */
    public static Drawable createBackground(Activity activity, boolean dark, int alpha) {
        int rgb = dark ? 0 : 255;
        return new ColorDrawable(Color.argb(alpha, rgb, rgb, rgb));
    }
}
