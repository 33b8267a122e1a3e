/*
 * Shared easing curve and integer interpolation for tab animations. Example: lerp(10, 20, 0.25f)
 * returns 10 + round(2.5) = 13.
 */
package com.evnotra.lib.utilandview.view.xtablayout;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public abstract class XTabAnimationUtils {

    public static final Interpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();

    public static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }

}
