/*
 * Keeps a single floating live-video window above the activity in front, using the FloatingView
 * singleton. showFloatDelayed removes any current window, then posts a runnable to the main
 * looper. When it runs, the runnable calls showFloat only if the app is still in the foreground
 * and the top activity is not a LiveActivity. After register, the lifecycle callbacks attach the
 * window to each started activity, unless that activity opts out through
 * FloatChatViewShowController, and detach it from each stopped one. The isLive flag set by
 * showFloat decides whether setFloatVisible has any effect.
 */
package com.evnotra.ivfassist.ui.video.floatwindow

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.util.ChannelUtil
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.ui.channel.LiveActivity
import com.evnotra.ivfassist.util.ActivityStack
import com.imuxuan.floatingview.FloatingView

object FloatViewManager : ActivityLifecycleAdapter() {
    /**
     * 是否是直播
     */
    private var isLive = false

    /**
     * This switches only between VISIBLE and GONE and never removes the view. It does nothing
     * unless the last shown window was marked live, and the safe call skips it when there is no
     * view.
     */
    fun setFloatVisible(visible: Boolean) {
        if (isLive) {
            FloatingView.get().view?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Until this runs, the callbacks below do not move the window between activities.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun removeFloat() {
        // The hosted view gets onRemove while FloatingView still holds it, and only after that
        // does the singleton remove it.
        FloatingView.get().view?.onRemove()
        FloatingView.get().remove()
    }

    /**
     * 显示视屏框
     *
     * @param listBean 直播信息
     * @param isMute 是否静音
     */
    fun showFloat(listBean: LiveInfoBean, isMute: Boolean, isLive: Boolean) {
        // The live flag is stored before the view is built, so setFloatVisible applies to this
        // window.
        FloatViewManager.isLive = isLive
        // This pins the window to the bottom-end corner, 5dp from the right edge and 162dp above
        // the bottom.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = (Gravity.END or Gravity.BOTTOM)
            rightMargin = DensityUtil.dp2px(5f)
            bottomMargin = DensityUtil.dp2px(162f)
        }
        FloatingView.get().customView(R.layout.layout_float_live_video)
            .layoutParams(params)
            .add()
        // The layout must contain a FloatLiveVideoView with id live_video_view, or the !! throws.
        // The same view acts as the FloatingView listener, takes the close handler, then starts
        // playing with the requested mute state.
        val liveVideoView = FloatingView.get().view.findViewById<FloatLiveVideoView>(R.id.live_video_view)!!
        FloatingView.get().listener(liveVideoView)
        liveVideoView.setOnCloseClickListener(View.OnClickListener { onCloseClick(it) })
        liveVideoView.play(listBean)
        liveVideoView.setMute(isMute)
        // The window is attached to the top activity right away, because onActivityStarted only
        // reaches activities that start later.
        FloatingView.get().attach(ActivityStack.getInstance().topActivity)
    }

    private fun onCloseClick(v: View?) {
        removeFloat()
    }

    /**
     * 延迟显示浮动窗
     * @param listBean 直播信息
     * @param delayTime 延迟时间，毫秒
     * @param isMute 是否静音
     */
    fun showFloatDelayed(listBean: LiveInfoBean, delayTime: Long, isMute: Boolean = false, isLive: Boolean = false) {
        // Any existing window is removed now, not when the delay ends.
        removeFloat()
        // The handler is bound to the main looper, so the runnable runs on the UI thread whichever
        // thread calls this. The posted runnable is not kept anywhere.
        Handler(Looper.getMainLooper()).postDelayed(ShowFloatRunnable(listBean, isMute, isLive), delayTime)
    }

    class ShowFloatRunnable(private val listBean: LiveInfoBean, private val isMute: Boolean, private val isLive: Boolean) : Runnable {
        override fun run() {
            // The conditions are checked again at run time, because during delayTime the app may
            // have gone to the background or a LiveActivity may have come to the front.
            if (ChannelUtil.isAppOnForeground(IvfApplication.getInstance()) && ActivityStack.getInstance().topActivity !is LiveActivity) {
                showFloat(listBean, isMute, isLive)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // An activity that does not implement FloatChatViewShowController always gets the window.
        val isShowFloat = when (activity) {
            is FloatChatViewShowController -> activity.isShowFloatChatView
            else -> true
        }
        // A LiveActivity that opts out detaches the window and also destroys it. Any other
        // activity that opts out simply does not get it attached.
        if (isShowFloat) {
            FloatingView.get().attach(activity)
        } else if (activity is LiveActivity) {
            FloatingView.get().detach(activity)
            removeFloat()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Detaching on stop pairs with attaching on start, so the window moves to whichever
        // activity is visible next.
        FloatingView.get().detach(activity)
    }

    /**
     * 浮动窗口控制器
     */
    interface FloatChatViewShowController {
        /**
         * 是否显示浮动窗口
         **/
        val isShowFloatChatView: Boolean
    }
}
