/*
 * Plays a show or hide animation on a view and applies the matching visibility only after the
 * animation ends. The int argument picks both the animation resource and the final state, so a
 * view being hidden stays on screen for the whole hide animation.
 */
package com.evnotra.ivfassist.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evnotra.ivfassist.R;

public abstract class AnimationHelper {

    /**
     * 给view带动画地设置visibility
     *
     * @param view
     * @param visibility 2 为隐藏(GONE)，1 为显示(VISIBLE)
     */
    public static void setVisibilityWithAnimation(final View view, final int visibility) {
        int anim = 0;
        switch (visibility) {
            case 2:
                anim = R.anim.view_hide;
                break;
            case 1:
                anim = R.anim.view_show;
                break;
        }
        Animation shrink = AnimationUtils.loadAnimation(view.getContext(), anim);
        // Visibility is changed in the end callback rather than before startAnimation, because
        // setting GONE first would remove the view before its hide animation could be seen.
        shrink.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (visibility == 2) {
                    view.setVisibility(View.GONE);
                } else if (visibility == 1) {
                    view.setVisibility(View.VISIBLE);
                }
                super.onAnimationEnd(animation);
            }
        });
        view.startAnimation(shrink);
    }
}
