/*
 * Wraps a VideoView in a layout with a cover image, loading, error and no-network overlays, a seek
 * bar with time labels, and a playback speed picker. initView installs a controller whose control
 * component turns play states into overlay visibility, pushes progress into the seek bar, and
 * captures the ControlWrapper that seeking and the play button use. setVideoPath stores the
 * proxied URL, and initView sets it again each time it rebuilds the player after an error retry or
 * after completion. Network changes are handled only for live streams, and only after addObserver
 * has tied this view to a lifecycle.
 */
package com.evnotra.ivfassist.ui.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.util.BlurTransformation
import com.evnotra.ivfassist.util.NetworkStateCallback
import com.evnotra.ivfassist.util.Tools
import app.binding.VideoPlayerBinding3
import com.orhanobut.logger.Logger
import app.media.GlideApp
import app.video.progress.VideoProgressManager
import proxy.VideoProxyManager
import app.util.ToastUtils
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.PlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), LifecycleObserver {

    /**
     * Inflated with this as the parent, so the player's children are attached straight into this
     * ConstraintLayout.
     */
    private val binding = VideoPlayerBinding3.inflate(LayoutInflater.from(context), this)

    /**
     * Assigned in init and registered with ConnectivityManager only from onCreate, so it is idle
     * until a lifecycle owner is attached.
     */
    private val netUtil: NetworkStateCallback

    // 是否正在拖动进度条
    private var isDragging = false
    private var controlWrapper: ControlWrapper? = null
    private val progressManager by lazy { VideoProgressManager() }

    private var isLive = false
    private var isDestroy = false
    /**
     * Limits automatic error recovery to one attempt; it is cleared again when playback reaches
     * STATE_PLAYING.
     */
    private var hasRetried = false

    /**
     * Holds the proxied URL, not the one the caller passed in, so rebuilding the player replays
     * the same proxy address.
     */
    private var currentVideoUrl = ""

    init {
        initView()
        // Looping is on by default, so STATE_PLAYBACK_COMPLETED, and the reset it triggers,
        // happens only after a caller turns looping off.
        binding.videoView.setLooping(true)
        // Audio focus is not requested, so starting playback does not pause other apps' audio.
        binding.videoView.setEnableAudioFocus(false)

        // Each radio button maps to a fixed speed; setShowSpeedBar checks the button that matches
        // these same values.
        binding.rgSpeed.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbSpeed05 -> binding.videoView.speed = 0.5f
                R.id.rbSpeed125 -> binding.videoView.speed = 1.25f
                R.id.rbSpeed15 -> binding.videoView.speed = 1.5f
                R.id.rbSpeed10 -> binding.videoView.speed = 1.0f
                R.id.rbSpeed20 -> binding.videoView.speed = 2.0f
            }
        }

        //网络监听
        netUtil = NetworkStateCallback { netState, type ->
            if (!isLive) {
                return@NetworkStateCallback
            }
            if (netState) {
                play()
            } else {
                pause()
            }
            binding.llNotNet.visibility = if (netState) GONE else VISIBLE
            setShowCover(!netState)
            binding.ivControl.visibility = GONE
        }
    }

    /**
     * Uses no layout of its own, and returns false from showNetWarning so the library does not
     * hold playback to warn about the network type.
     */
    class PlayerController(context: Context) : BaseVideoController(context) {

        override fun getLayoutId(): Int {
            return 0
        }

        override fun showNetWarning(): Boolean {
            return false
        }
    }

    fun getPlayerState(): Int {
        return binding.videoView.currentPlayState
    }


    fun getSeekBar(): View {
        return binding.containerSeekBar
    }

    fun getSeekBarHeight(): Int {
        return binding.flowSeekBar.height
    }


    /**
     * Can run more than once: from init, after an error retry and after completion. Each call
     * clears isDestroy, sets the stored URL again if there is one, and installs a new controller
     * and new listeners, so controlWrapper is replaced by the new controller's wrapper.
     */
    fun initView() {
        isDestroy = false
        if (!TextUtils.isEmpty(currentVideoUrl)) {
            setVideoPath(currentVideoUrl, isLive)
        }
        binding.ivPlay.setImageResource(R.drawable.play)
        binding.videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT)
        val controller = PlayerController(context)
        binding.videoView.setVideoController(controller)
        binding.videoView.setProgressManager(progressManager)
        // The true flag makes this component detached, so its view, which is this player itself,
        // is not added into the controller.
        controller.addControlComponent(object : IControlComponent {
            override fun attach(controlWrapper: ControlWrapper) {
                this@VideoPlayer.controlWrapper = controlWrapper
            }

            override fun getView(): View {
                return this@VideoPlayer
            }

            override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
            }

            override fun onPlayStateChanged(playState: Int) {
                Logger.d("playState:$playState")
                when (playState) {
                    // Retries once until playback succeeds, unless destroy() has run: release,
                    // rebuild the controller, and start again.
                    VideoView.STATE_ERROR -> {
                        binding.llLoading.visibility = GONE
                        binding.llError.visibility = VISIBLE
                        if (!isDestroy && !hasRetried) {
                            hasRetried = true
                            binding.videoView.release()
                            initView()
                            binding.videoView.start()
                        }
                    }
                    VideoView.STATE_IDLE -> {

                        binding.llLoading.visibility = GONE
                        binding.ivCover.visibility = VISIBLE
                    }
                    VideoView.STATE_BUFFERING, VideoView.STATE_PREPARING -> binding.llLoading.visibility = VISIBLE
                    VideoView.STATE_PREPARED -> {
                    }
                    // A successful start clears hasRetried, so a later error may be retried once
                    // again.
                    VideoView.STATE_PLAYING -> {

                        hasRetried = false
                        binding.llLoading.visibility = GONE
                        binding.llError.visibility = GONE
                        binding.ivCover.visibility = GONE
                        binding.ivControl.visibility = GONE
                        binding.ivPlay.setImageResource(R.drawable.pause)
                        controller.startProgress()
                    }
                    VideoView.STATE_PAUSED -> {

                        binding.llLoading.visibility = GONE
                        binding.ivCover.visibility = GONE
                        binding.ivControl.visibility = VISIBLE
                        binding.ivPlay.setImageResource(R.drawable.play)
                    }
                    VideoView.STATE_BUFFERED -> binding.llLoading.visibility = GONE
                    // Releases and rebuilds the player with the same URL. Playback does not
                    // restart, and destroy leaves ivControl visible.
                    VideoView.STATE_PLAYBACK_COMPLETED -> {

                        binding.llLoading.visibility = GONE

                        destroy()
                        initView()
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {

            }

            // Float division keeps the ratio. For example, with a max of 1000, a position of 30000
            // and a duration of 120000, the ratio is 0.25 and the progress is 250.
            override fun setProgress(duration: Int, position: Int) {
                //更新进度
                val p = (position.toFloat() / duration * binding.seekBar.max).toInt()
                binding.seekBar.progress = p
                //更新缓冲进度
                var percent = 0
                controlWrapper?.let {
                    percent = it.bufferedPercentage
                }
                // Buffering at 95% or more fills the secondary bar. Below that the value scales to
                // max, so 50% with a max of 1000 gives 500.
                if (percent >= 95) { //缓冲达到95%及以上时显示为满
                    binding.seekBar.secondaryProgress = binding.seekBar.max
                } else {
                    binding.seekBar.secondaryProgress = percent * binding.seekBar.max / 100
                }
                //更新当前播放时间
                binding.tvCurrentTime.text = stringForTime(position)
                binding.tvTotalTime.text = stringForTime(duration)
            }

            override fun onLockStateChanged(isLocked: Boolean) {

            }
        }, true)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Changes made by the code itself are ignored. While the user drags, only the time
            // label follows the thumb, and no seek happens until the drag ends.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                controlWrapper?.let { wrapper ->
                    val duration = wrapper.duration.toLong()
                    val newPosition = duration * progress / seekBar.max
                    binding.tvCurrentTime.text = stringForTime(newPosition.toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isDragging = true
                // Timed progress updates stop so they don't move the thumb back while the user
                // drags it.
                controlWrapper?.let { wrapper ->
                    wrapper.stopProgress()
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isDragging = false
                // The seek happens once, at release: a progress of 250 out of 1000 on a 120000 ms
                // video seeks to 30000 ms, and then progress updates resume.
                controlWrapper?.let { wrapper ->
                    val duration = wrapper.duration.toLong()
                    val newPosition = duration * seekBar.progress / seekBar.max
                    wrapper.seekTo(newPosition)
                    wrapper.startProgress()
                }
            }
        })
        // 暂停或开始
        binding.ivPlay.setOnClickListener {
            controlWrapper?.let { wrapper ->
                wrapper.togglePlay()
            }
        }

    }

    /**
     * 转换播放时间
     */
    fun stringForTime(timeMs: Int): String {
        // Truncates to whole seconds. For example, 3725000 ms is 3725 s, which gives 1 hour, 62 %
        // 60 = 2 minutes and 5 seconds, so "01:02:05". Hours are not capped at 24.
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }


    /**
     * Runs only after addObserver. Because a lifecycle replays past events to a new observer,
     * adding it after creation still registers the callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @SuppressLint("MissingPermission")
    fun onCreate() {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .registerNetworkCallback(NetworkRequest.Builder().build(), netUtil)
    }

    /**
     * Unregisters the callback that onCreate registered. Both run only for an owner passed to
     * addObserver.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .unregisterNetworkCallback(netUtil)
    }


    /**
     * 将本控件注册为owner的生命周期观察者，在onCreate和onDestroy时注册和注销网络监听
     */
    fun addObserver(owner: LifecycleOwner?) {
        // A null owner is ignored, and then network changes never reach the player.
        owner?.lifecycle?.addObserver(this)
    }

    /**
     * Setting isDestroy stops the one-time error retry from restarting the player. A later
     * initView clears it again.
     */
    fun destroy() {
        isDestroy = true
        binding.videoView.release()
        binding.ivControl.visibility = VISIBLE
    }

    fun pause() {
        binding.videoView.pause()
    }

    /**
     * Hides the paused overlay right away instead of waiting for STATE_PLAYING.
     */
    fun play() {
        binding.videoView.start()
        binding.ivControl.visibility = GONE
    }

    fun resume() {
        binding.videoView.resume()
        binding.ivControl.visibility = GONE
    }

    fun setCover(coverUrl: String?, isBlur: Boolean = false) {
        // Only an Activity context is checked; any other context loads directly.
        // Loading is skipped once the activity is gone.
        if (context !is Activity || !Tools.isActivityGone(context as Activity)) {
            if (isBlur) {
                GlideApp.with(context).load(coverUrl).transform(BlurTransformation(context, 0.1f, 10f))
                    .into(binding.ivCover)
            } else {
                GlideApp.with(context).load(coverUrl).into(binding.ivCover)
            }
        }
    }

    fun setLooping(looping: Boolean) {
        binding.videoView.setLooping(looping)
    }

    fun setPlayerFactory(playerFactory: PlayerFactory<out AbstractPlayer>) {
        binding.videoView.setPlayerFactory(playerFactory)
    }

    /**
     * 设置封面的显示状态
     *
     * @param isShow 是否显示
     */
    fun setShowCover(isShow: Boolean) {
        binding.ivCover.visibility = if (isShow) VISIBLE else GONE
    }

    fun setShowIvControl(isShow: Boolean) {
        binding.ivControl.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 切换SeekBar的显示状态
     *
     * @param isShow 是否显示
     */
    fun setShowSeekBar(isShow: Boolean) {
        binding.flowSeekBar.visibility = if (isShow) VISIBLE else GONE
    }

    fun setShowSpeedBar(isShow: Boolean) {
        binding.llSpeedBar.visibility = if (isShow) VISIBLE else GONE
        // Matches exactly the values the radio listener assigns. Any other speed leaves the
        // group's selection as it was.
        val speed = binding.videoView.speed
        if (speed == 0.5f) {
            binding.rbSpeed05.isChecked = true
        } else if (speed == 1.0f) {
            binding.rbSpeed10.isChecked = true
        } else if (speed == 1.25f) {
            binding.rbSpeed125.isChecked = true
        } else if (speed == 1.5f) {
            binding.rbSpeed15.isChecked = true
        } else if (speed == 2.0f) {
            binding.rbSpeed20.isChecked = true
        }
    }

    fun setShowSpeedBtn(isVisible: Boolean) {
        binding.tvSpeed.visibility = if (isVisible) VISIBLE else GONE
        // The click listener is set on every call, even when the button is hidden. It only opens
        // the speed bar and never closes it.
        binding.tvSpeed.setOnClickListener {
            setShowSpeedBar(true)
        }
    }

    fun setVideoPath(videoPath: String?, isLive: Boolean = false) {
        // A null path shows a toast and keeps the previous URL and live flag.
        if (videoPath == null) {
            ToastUtils.postShort("视频地址为空!")
            return
        }
        // Stored before the URL so the network callback and later rebuilds both see the new live
        // flag.
        this.isLive = isLive
        currentVideoUrl = VideoProxyManager.getInstance().getPlayUrl(videoPath)
        binding.videoView.setUrl(currentVideoUrl)
    }

    fun setVideoViewVisibility(visibility: Int) {
        binding.videoView.visibility = visibility
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        binding.videoView.setVolume(leftVolume, rightVolume)
    }

    /**
     * Pauses and seeks to 0 without releasing the player, so play or resume can continue from the
     * start.
     */
    fun stop() {
        pause()
        binding.videoView.seekTo((0).toLong())
    }


}
