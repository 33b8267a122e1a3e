package com.evnotra.ivfassist.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size conversions against a context's display, for the forum screens. Results are rounded to
 * the nearest pixel.
 */
public abstract class DensityUtil {

    /** Height of a title bar, in dp, below which popups at the top of a window open. */
    private static final float TITLE_BAR_HEIGHT_DP = 48f;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** The system status bar height, 0 when the platform does not define one. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Distance from the top of the screen to the bottom of a title bar: status bar plus 48dp. */
    public static int getTopOffset() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return getStatusBarHeight() + (int) (TITLE_BAR_HEIGHT_DP * density + 0.5f);
    }
}
