/*
 * A magnet-style floating window that plays a live room's video. play() stores the live info and
 * sets the title, badge, cover and stream. Taps on the float reopen that live room in a new task.
 * Removing the float destroys the player.
 */
package com.evnotra.ivfassist.ui.video.floatwindow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.VideoPlayerBinding2
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.ui.channel.LiveActivity
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.MagnetViewListener

/**
 * 浮窗里的直播小窗: plays a live (status 101) or its replay, tapping it reopens the live room, and
 * the player is released when the float is removed.
 */
class FloatLiveVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MagnetViewListener {

    private val binding = VideoPlayerBinding2.inflate(LayoutInflater.from(context), this)

    private var liveInfo: LiveInfoBean? = null

    fun play(liveInfo: LiveInfoBean) {
        this.liveInfo = liveInfo
        val isLive = liveInfo.status == 101
        binding.titleText.text = liveInfo.title
        binding.imageOne.setImageResource(if (isLive) R.drawable.anim_live else R.drawable.shape_radius_rect_gradient_end_blue)
        binding.videoPlayer.setCover(liveInfo.detail_image)
        // A live uses the play URL and tells the player it is a live stream; otherwise the replay
        // video plays as a normal video.
        binding.videoPlayer.setVideoPath(if (isLive) liveInfo.play_url else liveInfo.replay_video, isLive)
        binding.videoPlayer.play()
    }

    fun setMute(isMute: Boolean) {
        // Muting sets both left and right channels to zero; unmuting restores full volume.
        val volume = if (isMute) 0f else 1f
        binding.videoPlayer.setVolume(volume, volume)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        binding.closeButton.setOnClickListener(listener)
    }

    override fun onRemove(magnetView: FloatingMagnetView) {
        // The player is destroyed here, so the float must not be reused to play after it has been
        // removed.
        binding.videoPlayer.destroy()
    }

    override fun onClick(magnetView: FloatingMagnetView) {
        // Before play() has been called liveInfo is null and a tap does nothing.
        liveInfo?.let { LiveActivity.startLiveNewTask(context, it.id, it) }
    }
}
