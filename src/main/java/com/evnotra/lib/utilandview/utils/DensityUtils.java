package com.evnotra.lib.utilandview.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Size conversions on the system display metrics, so no Context is needed. Pixel results are
 * rounded to the nearest whole pixel.
 */
public abstract class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return Math.round(dpValue * metrics().density);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static int dipToPx(float dpValue) {
        return dip2px(dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dip2px(dpValue);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The width the view wants, measured without limits, so it is known before layout.
     */
    public static int getWidth(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }
}
