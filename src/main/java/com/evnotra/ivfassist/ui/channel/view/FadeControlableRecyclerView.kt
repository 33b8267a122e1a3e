/*
 * Lets each side of a RecyclerView have its fading edge turned off on its own. Each strength
 * override returns RecyclerView's own value while that side's flag is true, and zero otherwise.
 * The flags can only suppress a fade the view already draws.
 */
package com.evnotra.ivfassist.ui.channel.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 可控制边界渐变的RecyclerView
 */
class FadeControlableRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val NO_FADE = 0f
    /**
     * These are plain properties that do not trigger a redraw, so a change shows on the next draw.
     */
    var isTopFadeEnable = true
    var isBottomFadeEnable = true
    var isLeftFadeEnable = true
    var isRightFadeEnable = true

    override fun getTopFadingEdgeStrength(): Float {
        return if (isTopFadeEnable) super.getTopFadingEdgeStrength() else NO_FADE
    }

    override fun getBottomFadingEdgeStrength(): Float {
        return if (isBottomFadeEnable) super.getBottomFadingEdgeStrength() else NO_FADE
    }

    override fun getLeftFadingEdgeStrength(): Float {
        return if (isLeftFadeEnable) super.getLeftFadingEdgeStrength() else NO_FADE
    }

    override fun getRightFadingEdgeStrength(): Float {
        return if (isRightFadeEnable) super.getRightFadingEdgeStrength() else NO_FADE
    }
}
