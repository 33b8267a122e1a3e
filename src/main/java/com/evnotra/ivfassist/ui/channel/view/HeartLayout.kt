/*
 * Each addHeart call adds a new ImageView to the layout and runs its own animation, so several
 * hearts can float at once.
 */
package com.evnotra.ivfassist.ui.channel.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.random.Random

/**
 * 直播间飘心: each heart starts at the bottom centre, floats up to the top while drifting sideways
 * and fading out, and is removed when its animation ends.
 */
class HeartLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * One duration for all three animators, applied through the set.
     */
    private val heartDuration = 2500L

    fun addHeart(bitmap: Bitmap?) {
        val heart = ImageView(context)
        heart.setImageBitmap(bitmap)
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        // Rises by the layout's height at call time, so a layout not yet measured gives a height
        // of 0 and the heart does not rise.
        val rise = ObjectAnimator.ofFloat(heart, "translationY", 0f, -height.toFloat())
        // A random horizontal offset within half the width on each side: for a width of 400 and a
        // draw of 0.8, the heart drifts 120px right.
        val drift = ObjectAnimator.ofFloat(heart, "translationX", 0f, (Random.nextFloat() - 0.5f) * width)
        val fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f)
        AnimatorSet().apply {
            playTogether(rise, drift, fade)
            duration = heartDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the finished heart keeps hearts from piling up in the layout.
                    removeView(heart)
                }
            })
            start()
        }
    }
}
