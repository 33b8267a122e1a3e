/*
 * A linear layout manager whose scrolling can be turned off for each direction at runtime; both
 * directions start enabled.
 */
package com.evnotra.ivfassist.ui.video

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private var verticalScrollEnabled = true
    private var horizontalScrollEnabled = true

    /**
     * Disabling only blocks scrolling; when a direction is enabled, the answer still comes from
     * the base class and its orientation.
     */
    override fun canScrollHorizontally() = if (!horizontalScrollEnabled) false else super.canScrollHorizontally()

    override fun canScrollVertically() = if (!verticalScrollEnabled) false else super.canScrollVertically()

    fun setHorizontalScrollEnabled(horizontalScrollEnabled: Boolean) {
        this.horizontalScrollEnabled = horizontalScrollEnabled
    }

    fun setVerticalScrollEnabled(verticalScrollEnabled: Boolean) {
        this.verticalScrollEnabled = verticalScrollEnabled
    }
}
