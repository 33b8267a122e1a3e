package com.evnotra.lib.utilandview.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * Status-bar colours given as colour resources or colour values; the work is done by
 * {@link app.util.StatusBarUtil}. darkColor is used where dark status-bar icons are not
 * available; darkText asks for dark icons.
 */
public abstract class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorRes, int darkColorRes, boolean darkText) {
        setColorRes(activity, colorRes, darkColorRes, darkText);
    }

    public static void setColorRes(Activity activity, int colorRes, int darkColorRes, boolean darkText) {
        setColor(activity, ContextCompat.getColor(activity, colorRes), ContextCompat.getColor(activity, darkColorRes),
                darkText);
    }

    public static void setColor(Activity activity, int color, int darkColor, boolean darkText) {
        app.util.StatusBarUtil.setStatusBarColor(activity, color, darkColor, darkText);
    }
}
