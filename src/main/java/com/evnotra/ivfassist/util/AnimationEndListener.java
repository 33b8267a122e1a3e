package com.evnotra.ivfassist.util;

import android.view.animation.Animation;

/**
 * An AnimationListener for callers that only react to the end of an animation: start and repeat
 * do nothing, and onAnimationEnd is overridden as needed.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
