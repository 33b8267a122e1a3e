/*
 * Autoplays videos in a RecyclerView list. When scrolling stops, it picks the first visible item
 * view that implements ControlAble, has a video, and shows its player fully, and makes that item
 * the single playing control. Selecting a different control pauses the previous one first, and
 * playback starts only while the network is available. checkPlayerOnIdle lets callers either pause
 * the current player or rerun the idle selection after a delay. Selection happens only with a
 * LinearLayoutManager.
 */
package com.evnotra.ivfassist.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.common.IvfApplication
import app.util.NetworkUtil

class ListVideoPlayerControl : RecyclerView.OnScrollListener() {

    /**
     * The one control currently treated as playing, or null when none is.
     */
    private var playingControl: ControlAble? = null

    companion object {
        //指视图能否完整显示
        @JvmStatic
        fun isFullyVisible(v: View): Boolean {
            val localVisibleRect = Rect()
            v.getLocalVisibleRect(localVisibleRect)
            // Fully visible means the visible rect spans from 0 to the full height. A 300 px view
            // with its top 40 px clipped gives top 40, which returns false. Only the vertical
            // extent is checked.
            return localVisibleRect.top == 0 && localVisibleRect.bottom == v.height
        }
    }


    interface ControlAble {
        /**
         * 播放器是否完整显示
         */
        fun isPlayerViewCompleteVisible(): Boolean

        /**
         * 是否真的存在视频
         */
        fun existsVideo(): Boolean

        /**
         * 播放
         */
        fun play()

        /**
         * 暂停
         */
        fun pause()
    }

    /**
     * A null receiver, meaning no candidate, pauses and clears the current player. The same
     * control as the current one is kept, and play() is called on it again.
     */
    private fun ControlAble?.setActiveControl() {
        //暂停之前正在播放的视频
        playingControl?.let {
            if (it != this) {
                it.pause()
                playingControl = null
            }
        }
        if (this != null) {
            playingControl = this
            // When offline, the control is still recorded as playing, but play() is not called.
            if (NetworkUtil.isNetworkAvailable(IvfApplication.getInstance()))
                playingControl?.play()
        }
    }

    //找出第一个存在视频且播放器完整显示的可见item
    private fun findActiveViewControl(rv: RecyclerView, start: Int, end: Int): ControlAble? {
        // Position -1 is RecyclerView.NO_POSITION, which is returned when no item is visible.
        if (start == -1 || end == -1) return null
        // The itemView itself must implement ControlAble. Positions without a bound holder give
        // null and are dropped.
        val totalVisibleViews = (start..end)
            .map { rv.findViewHolderForAdapterPosition(it)?.itemView }       // 找出所有可见Holder的ItemView
            .mapNotNull { it as? ControlAble }        // 筛选出实现了ControlAble接口的Views
        return totalVisibleViews.firstOrNull { it.existsVideo() && it.isPlayerViewCompleteVisible() }
    }

    fun checkPlayerOnIdle(recyclerView: RecyclerView, isIdle: Boolean) {
        if (isIdle) {
            // Reruns the idle selection after 500 ms, as if scrolling had just stopped. The other
            // branch only pauses, so playingControl stays set and the same control resumes on the
            // next selection.
            recyclerView.postDelayed({ this.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE) }, 500)
        } else {
            playingControl?.pause()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val layoutManager = recyclerView.layoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (layoutManager is LinearLayoutManager) {
                findActiveViewControl(
                    recyclerView,
                    layoutManager.findFirstVisibleItemPosition(),
                    layoutManager.findLastVisibleItemPosition()
                ).setActiveControl()
            }
        }
    }
}
