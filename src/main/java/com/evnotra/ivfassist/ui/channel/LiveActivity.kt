/*
 * Runs one live-stream room screen, driven by the LiveInfoBean that LiveActivityViewModel
 * publishes. Each new value is stored, pushed into the chat room fragment, and passed to
 * refreshLiveState, which rebuilds the player and overlays for one of three branches keyed on
 * status: 101 plays play_url as a stream, 102 shows a countdown, and anything else plays the
 * replay. Status messages arriving over EventBus rewrite liveInfo.status in place and rerun the
 * same method, and onResume reruns it too, so it must tolerate repeated calls. Like counts from
 * the view model and local taps feed two counters that one main-thread Runnable drains as heart
 * animations. Lifecycle callbacks release the player, timer and polling on pause and hand the
 * stream to a floating window on stop.
 */
package com.evnotra.ivfassist.ui.channel

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.leancloud.chatkit.event.LCIMLiveStatusEvent
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.ui.video.floatwindow.FloatViewManager
import com.evnotra.ivfassist.util.CalendarHelper
import com.evnotra.ivfassist.util.ImageLoader
import com.evnotra.ivfassist.util.ShareCrazy
import com.evnotra.ivfassist.util.SoftKeyboardUtil
import com.evnotra.ivfassist.util.TimeFormatter
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.ivfassist.widget.dialog.LiveShoppingDialog
import com.evnotra.lib.utilandview.extension.setOnClick
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.Target
import com.tbruyelle.rxpermissions2.RxPermissions
import app.media.GlideApp
import app.ui.util.UiUtils
import app.util.DateUtil
import app.util.StatusBarUtil
import app.util.ToastUtils
import databinding.ActivityLiveBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import com.orhanobut.logger.Logger
import java.util.Timer
import java.util.TimerTask

/**
 * Implements the fragment's button callbacks so the chat room can route share, entrance, shop and
 * like taps back here, and tells FloatViewManager whether a floating chat view may show over this
 * screen.
 */
class LiveActivity : BaseViewBindingActivity<ActivityLiveBinding>(), LiveChatRoomFragment.OnFragmentBtnClick, FloatViewManager.FloatChatViewShowController {

    /**
     * Defaults to 0 when the launching intent carried no id; launch and both start helpers always
     * put it.
     */
    private val liveId: Int by lazy { intent.getIntExtra(KEY_LIVE_ID, 0) }
    /**
     * Resolved lazily once from the fcv1 container; it stays null if that container holds no
     * LiveChatRoomFragment, which is why every use goes through a safe call.
     */
    private val chatRoomFragment: LiveChatRoomFragment? by lazy {
        supportFragmentManager.findFragmentById(R.id.fcv1) as LiveChatRoomFragment?
    }

    /**
     * Current room data; null until the view model delivers its first value, so handlers that need
     * it return early or fall back.
     */
    private var liveInfo: LiveInfoBean? = null
    /**
     * First entry of banner_list, or one supplied later through setBanner; null keeps ivBanner
     * hidden.
     */
    private var banner: LiveInfoBean.Banner? = null
    /**
     * Per-minute countdown timer, created only in the 102 branch; it is cancelled on each refresh
     * and on pause so two timers never tick at once.
     */
    private var refreshTimer: Timer? = null
    /**
     * One animator per overlay, kept so a second tap can cancel the running fade before starting
     * the opposite one.
     */
    private var fragmentAnimator: ObjectAnimator? = null
    private var bannerAnimator: ObjectAnimator? = null
    private var seekBarAnimator: ObjectAnimator? = null

    private val keyboardUtil = SoftKeyboardUtil()
    /**
     * Lazy because binding is only usable once onCreate runs; it tracks whether the soft keyboard
     * is up, so a tap on the click layer can close the keyboard instead of toggling overlays.
     */
    private val keyboardListener by lazy {
        ViewAttachKeyBoardChangeListener(binding.fcv1)
    }

    /**
     * Main-looper handler that owns likeRunnable; onPause removes its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * pendingLikes holds hearts reported by the view model still to animate; likeBurstCount holds
     * the user's own taps still to animate.
     */
    private var pendingLikes = 0  //待飘心数
    private var likeBurstCount = 0

    /**
     * Scoped to this activity, so the view model outlives a configuration change of the same room.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LiveActivityViewModel::class.java)
    }

    /**
     * Order matters: the observers are attached before loadLiveInfo is called, so the first value,
     * which may come from the preloaded bean, reaches refreshLiveState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the player follow this activity's lifecycle; destroy is still called explicitly in
        // onDestroy and onPause.
        binding.videoPlayer.addObserver(this)
        // Pairs with the unregister in onDestroy; without it onEvent never receives room status
        // messages.
        EventBus.getDefault().register(this)
        StatusBarUtil.setTransparent(this) // 设置沉侵式状态栏
        bindClickListeners()
        keyboardUtil.registerGlobalLayoutListener(true, this, keyboardListener)

        // Optional bean passed by startLiveWithInfo or startLiveNewTask; it is null when only an
        // id was given.
        val preloadLiveInfo = intent.getSerializableExtra(KEY_PRELOAD_LIVE_INFO) as LiveInfoBean?
        observeLiveInfo(preloadLiveInfo)
        observeLike()
    }

    override fun onDestroy() {
        keyboardUtil.removeGlobalLayoutListener()
        binding.videoPlayer.destroy()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * ivConfig and ivLiveShopping reuse the fragment callback methods, so the header buttons and
     * the chat buttons behave the same.
     */
    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnReminder.setOnClickListener { handleReminderClick() }
        binding.ivConfig.setOnClickListener(this::onEntranceClick)
        binding.ivLiveShopping.setOnClickListener(this::onShopClick)
        // Outside status 102, a tap first dismisses the keyboard if it is open; otherwise each
        // overlay fades to the opposite of its current visibility. The speed bar closes on every
        // tap.
        binding.vClickLayer.setOnClickListener {
            if (liveInfo?.status == 101 || liveInfo?.status != 102) {
                if (keyboardListener.getIsKeyboardShowing()) {
                    SoftKeyboardUtil.hideKeyboard(this)
                } else {
                    // Each toggle reads its target from the view's visibility now; for example,
                    // fcv1 INVISIBLE gives true, which fades it to alpha 1 and then makes it
                    // VISIBLE.
                    toggleFragmentVisible(binding.fcv1.visibility == View.INVISIBLE)
                    toggleBannerVisible(binding.ivBanner.visibility == View.GONE)
                    toggleSeekBarVisible(binding.videoPlayer.getSeekBar().visibility == View.INVISIBLE)
                }
            }
            // 点击任意处收起倍速控制界面
            binding.videoPlayer.setShowSpeedBar(false)
        }
    }

    /**
     * Does nothing before liveInfo arrives. The button label is the only record of a reminder:
     * updateReminderButton and the two success paths set it, and this check reads it back.
     */
    private fun handleReminderClick() {
        val liveInfo = this.liveInfo ?: return
        // Already subscribed: the tap only repeats the start time, formatted from start_time.
        if ("已订阅" == binding.btnReminder.text.toString()) {
            ToastUtils.postShort("已成功订阅，" + DateUtil.formatDate("MM月dd日 HH:mm", liveInfo.start_time.toLong()) + "开播哦")
        } else {
            //校验权限
            val rxPermissions = RxPermissions(this)
            // Both calendar permissions are checked; READ also backs the hasEvent lookup in the
            // 102 branch, and WRITE covers the insert.
            if (rxPermissions.isGranted(Manifest.permission.WRITE_CALENDAR)
                && rxPermissions.isGranted(Manifest.permission.READ_CALENDAR)
            ) {
                // The event title is a fixed prefix plus the room title. hasEvent in
                // refreshLiveState searches with the same title and start_time, so both strings
                // must stay identical or the subscribed state is lost on the next refresh.
                CalendarHelper.addEventWithReminder(
                    this, "【有喜app直播】" + liveInfo.title,
                    "", liveInfo.start_time, 10
                )
                binding.btnReminder.text = "已订阅"
                ToastUtils.postShort("设置开播提醒成功")
            } else {
                // Explains the request in a dialog first; the lambda then runs the actual
                // permission request.
                UiUtils.showPermissionDialog(
                    this, "有喜需申请日历权限以便使用开播提醒功能，拒绝或取消授权不影响使用其他功能"
                ) {
                    rxPermissions.request(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    )
                        .subscribe(object : ResponseObserver<Boolean>() {
                            // The result is decided in onComplete by querying both permissions
                            // again rather than from the emitted Boolean, so a partial grant
                            // counts as denied.
                            override fun onComplete() {
                                if (rxPermissions.isGranted(Manifest.permission.READ_CALENDAR)
                                    && rxPermissions.isGranted(Manifest.permission.WRITE_CALENDAR)
                                ) {
                                    CalendarHelper.addEventWithReminder(
                                        this@LiveActivity, "【有喜app直播】" + liveInfo.title,
                                        "", liveInfo.start_time, 10
                                    )
                                    binding.btnReminder.setText("已订阅")
                                    ToastUtils.postShort("设置开播提醒成功")
                                } else {
                                    // Denied: shows a dialog whose button callback can open this
                                    // app's system details page, where calendar access can be
                                    // switched on by hand.
                                    val dialog = CommonDialogFragment()
                                    dialog.setTitle("").setMessage("还未开启日历权限，可能会错过重要提醒哦~")
                                        .setCancelText("知道了").setConfirmText("去设置")
                                        .setOnButtonClickListener({ dialog, isConfirm ->
                                            if (!isConfirm) {
                                                val intent = Intent()
                                                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                                intent.data = Uri.parse("package:" + packageName)
                                                startActivity(intent)
                                            }
                                        })
                                    Tools.showDialogWithManager(supportFragmentManager, dialog, "dialog")
                                }
                                // Keeps ResponseObserver's own completion handling after the work
                                // above.
                                super.onComplete()
                            }
                        })
                }
            }
        }
    }

    /**
     * Each emission replaces liveInfo and banner, rebinds the chat room and rebuilds the screen,
     * so a refreshed bean from the view model reapplies every view setting.
     */
    private fun observeLiveInfo(preloadLiveInfo: LiveInfoBean?) {
        viewModel.liveInfo.observe(this) { liveInfoData ->
            liveInfo = liveInfoData
            banner = liveInfo!!.banner_list?.getOrNull(0)
            bindChatRoom(liveInfo = liveInfoData)
            refreshLiveState()
        }
        // Hands the id and the preloaded bean, possibly null, to the view model.
        viewModel.loadLiveInfo(liveId, preloadLiveInfo)
    }

    /**
     * Called from the 101 branch; the row starts hidden and shows only once the popularity data
     * carries at least three avatars.
     */
    private fun observePopularity() {
        binding.llPopularity.visibility = View.GONE
        viewModel.popularity.observe(this) { popularity ->
            if (popularity.avatars?.size ?: 0 >= 3) {
                binding.llPopularity.visibility = View.VISIBLE
                binding.tvPopularity.text = "人气 " + popularity.popularity
                GlideApp.with(this).load(popularity.avatars?.getOrNull(0)).into(binding.ivAvatar1)
                GlideApp.with(this).load(popularity.avatars?.getOrNull(1)).into(binding.ivAvatar2)
                GlideApp.with(this).load(popularity.avatars?.getOrNull(2)).into(binding.ivAvatar3)
            } else {
                binding.llPopularity.visibility = View.GONE
            }
        }
    }

    /**
     * The first-load state only sets the total count; later states queue newLikeNum hearts and
     * start the drain if it is not already running.
     */
    private fun observeLike() {
        viewModel.likeState.observe(this) { state ->
            if (!state.isFirstLoad && state.newLikeNum > 0) {
                pendingLikes = state.newLikeNum
            }
            chatRoomFragment?.setLikeNum(state.allLikeNum)
            // The hasCallbacks check stops a second post from running two drain loops at once,
            // which would halve the spacing between hearts.
            if (!state.isFirstLoad && !(handler.hasCallbacks(likeRunnable))) {
                handler.post(likeRunnable)
            }
        }
    }

    /**
     * Rebuilds the screen from liveInfo each time. It first resets what every branch shares
     * (timer, title group, background and banner) so leftovers from the previous status do not
     * remain.
     */
    private fun refreshLiveState() {
        Logger.d("init")
        val liveInfo = liveInfo ?: return
        refreshTimer?.cancel()
        refreshTimer = null

        binding.groupLiveTitle.visibility = View.GONE
        // The background cover stays visible for the countdown and the replay; the replay branch
        // hides it again once a replay video exists.
        binding.rootBg.visibility = if (liveInfo.status == 101) View.GONE else View.VISIBLE
        updateBanner()

        when (liveInfo.status) {
            // Live: plays play_url with the cover briefly on top and enables comment input.
            101 -> {
                observePopularity()
                binding.groupPlayback.visibility = View.GONE
                binding.fcv1.visibility = View.VISIBLE
                binding.llWaitLive.visibility = View.GONE

                binding.videoPlayer.setCover(liveInfo.detail_image, true)
                binding.videoPlayer.setShowSpeedBtn(false)
                binding.videoPlayer.setVideoPath(liveInfo.play_url, true)

                binding.videoPlayer.play()
                // The cover is hidden after 500 ms so the first video frame has time to replace
                // it.
                binding.videoPlayer.postDelayed({ binding.videoPlayer.setShowCover(false) }, 500L)

                chatRoomFragment?.isCommentInputVisible = true
                chatRoomFragment?.isCommentVisible = true

                // Repeats the fragment setup already done by the observer, which matters when this
                // runs from onResume or a status event.
                bindChatRoom(liveInfo)

                binding.groupLiveTitle.visibility = View.VISIBLE
                updateLiveStatus("直播中")
            }
            // Countdown before start: stops the player, restores the reminder button state from
            // the calendar and ticks the countdown text.
            102 -> {
                binding.groupPlayback.visibility = View.GONE
                binding.fcv1.visibility = View.VISIBLE
                binding.llWaitLive.visibility = View.VISIBLE

                // Stops the view model's like and popularity polling, which only the live branch
                // needs.
                viewModel.stopTiming()
                // If READ_CALENDAR is not granted, the button falls back to not subscribed rather
                // than asking here.
                this.liveInfo.let {
                    if (it == null) {
                        updateReminderButton(false)
                    } else {
                        val permissionResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)
                        if (PackageManager.PERMISSION_GRANTED == permissionResult) {
                            val hasEvent = CalendarHelper.hasEvent(
                                this,
                                "【有喜app直播】" + it.title, "", it.start_time
                            )
                            updateReminderButton(hasEvent)
                        } else {
                            updateReminderButton(false)
                        }
                    }
                }

                binding.videoPlayer.destroy()
                binding.videoPlayer.setCover(liveInfo.detail_image, true)
                binding.videoPlayer.setShowIvControl(false)
                binding.tvWaitLiveTitle.text = liveInfo.title

                // A fresh Timer replaces any old one. It fires at once (delay 0) and then every
                // 60000 ms, switching to the UI thread because TimerTask runs on the timer's own
                // thread.
                refreshTimer?.cancel()
                refreshTimer = Timer()
                refreshTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread {
                            // When the formatter returns the 即将开播 text, the reminder button and
                            // its label are hidden; any other text shows both.
                            binding.tvLiveTime.text = TimeFormatter.formatCountdown(liveInfo.start_time)
                            binding.btnReminder.visibility =
                                if ("即将开播" != binding.tvLiveTime.text.toString()) View.VISIBLE else View.GONE
                            binding.tvLiveTimeLabel.visibility =
                                if ("即将开播" != binding.tvLiveTime.text.toString()) View.VISIBLE else View.GONE
                        }
                    }
                }, 0, 60000L)
            }
            else -> {
                // 直播回放
                binding.groupPlayback.visibility = View.VISIBLE
                // Replay: chat input and the like button are hidden, history messages show only
                // when isReplayShowChatMsg allows, and polling stops.
                binding.llWaitLive.visibility = View.GONE
                chatRoomFragment?.isLikeBtnVisible = false
                chatRoomFragment?.isCommentInputVisible = false
                chatRoomFragment?.isCommentVisible = liveInfo.isReplayShowChatMsg()
                binding.tvEmptyPlayback.visibility = if (TextUtils.isEmpty(liveInfo.replay_video)) View.VISIBLE else View.GONE
                binding.ivConfig.visibility = if (TextUtils.isEmpty(liveInfo.btn_icon)) View.GONE else View.VISIBLE
                GlideApp.with(context).load(liveInfo.btn_icon).into(binding.ivConfig)
                // The shop icon shows for any positive good_list_id, which onShopClick passes on.
                binding.ivLiveShopping.visibility = if (liveInfo.good_list_id > 0) View.VISIBLE else View.GONE
                // Popularity belongs to live rooms only, so the observer attached by
                // observePopularity is dropped here.
                viewModel.popularity.removeObservers(this)
                binding.llPopularity.visibility = View.GONE
                viewModel.stopTiming()

                // Empty replay_video: no playback, only the cover plus the tvEmptyPlayback
                // message.
                if (TextUtils.isEmpty(liveInfo.replay_video)) {
                    binding.videoPlayer.setCover(liveInfo.detail_image, true)
                    binding.videoPlayer.destroy()
                    binding.videoPlayer.setShowIvControl(false)
                    binding.videoPlayer.setShowSeekBar(true)
                    binding.groupLiveTitle.visibility = View.VISIBLE
                    updateLiveStatus("回放中")
                } else {
                    // A replay exists: the player is destroyed and re-initialised before the new
                    // path, so it does not reuse the live stream's setup; looping is off and the
                    // speed button is on.
                    binding.rootBg.visibility = View.GONE
                    binding.groupPlayback.visibility = View.GONE
                    binding.videoPlayer.destroy()
                    binding.videoPlayer.initView()
                    binding.videoPlayer.setVideoPath(liveInfo.replay_video)
                    binding.videoPlayer.setLooping(false)
                    binding.videoPlayer.setShowSeekBar(true)
                    binding.videoPlayer.setCover(liveInfo.detail_image, true)
                    binding.videoPlayer.setShowSpeedBtn(true)
                    binding.videoPlayer.play()

                    binding.groupLiveTitle.visibility = View.VISIBLE
                    updateLiveStatus("回放中")
                }

                // Posted so the seek bar has been measured; fcv1's bottom margin is set to its
                // height so the chat sits above the bar.
                binding.videoPlayer.post {
                    //播放回放的时候，避免底部的留言控件被播放条覆盖
                    val lp = binding.fcv1.layoutParams as ViewGroup.MarginLayoutParams
                    lp.bottomMargin = binding.videoPlayer.getSeekBarHeight()
                    binding.fcv1.layoutParams = lp
                }
            }
        }
    }

    /**
     * Swaps background and label together; handleReminderClick reads the label back to decide what
     * a tap does.
     */
    private fun updateReminderButton(isReminder: Boolean) {
        binding.btnReminder.setBackgroundResource(if (isReminder) R.drawable.skin_rect_frame21dip_2 else R.drawable.skin_rect_frame21dip)
        binding.btnReminder.text = if (isReminder) "已订阅" else "开播提醒"
    }

    /**
     * Copies the per-room settings into the chat fragment, then loads heart images in the
     * background, so the heart bitmaps arrive later than the other settings.
     */
    private fun bindChatRoom(liveInfo: LiveInfoBean) {
        chatRoomFragment?.let { fragment ->
            fragment.isShopBtnVisible = liveInfo.shopping_list?.isNotEmpty() == true
            // The like button and its icon come from ext; a null ext hides the button and clears
            // the icon.
            fragment.isLikeBtnVisible = liveInfo.ext?.isShowLike() ?: false
            fragment.likeBtnIconUrl = liveInfo.ext?.like_bottom_icon ?: ""
            fragment.setHeartCounter(liveId)
            // The entrance button shows only when both jump_link and btn_icon are non-empty.
            val showEntrance = !TextUtils.isEmpty(liveInfo.jump_link) && !TextUtils.isEmpty(liveInfo.btn_icon)
            fragment.isEntranceBtnVisible = showEntrance
            fragment.entranceBtnIconUrl = liveInfo.btn_icon ?: ""
            fragment.setBtnClickListener(this)
            fragment.setChatRoomId(liveInfo.chatroom_id, liveInfo.status)
            fragment.setShoppingList(liveInfo.shopping_list)
        }

        // Tied to lifecycleScope, so the download is cancelled if the activity is destroyed first;
        // a null liked_show_icon passes null bitmaps on.
        lifecycleScope.launch {
            val bitmaps = liveInfo.ext?.liked_show_icon?.let { urlToBitmaps(it) }
            chatRoomFragment?.setHeartBitmaps(bitmaps)
        }
    }

    /**
     * @desc 转换飘心
     */
    private suspend fun urlToBitmaps(urls: List<String>): List<Bitmap> {
        // Runs on the IO dispatcher because Glide's submit().get() blocks. Each URL waits up to
        // 5000 ms, and any exception drops that URL, so three URLs with one failing give two
        // bitmaps in their original order.
        return withContext(Dispatchers.IO) {
            urls.mapNotNull { url ->
                try {
                    GlideApp.with(context).asBitmap()
                        .load(url)
                        .error(R.drawable.empty_photo)
                        .timeout(5000)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get() as Bitmap
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * Only the two labels used in this file get an icon. The title is set to marquee, which
     * scrolls only when it is single line and selected.
     */
    private fun updateLiveStatus(string: String) {
        if (string == "回放中") {
            GlideApp.with(this).load(R.drawable.shape_radius_rect_gradient_end_blue).into(binding.ivLiveStatus)
        } else if (string == "直播中") {
            GlideApp.with(this).load(R.drawable.anim_live).into(binding.ivLiveStatus)
        }
        binding.tvLiveStatus.text = string
        binding.tvLiveTitle.text = liveInfo?.title ?: ""
        binding.tvLiveTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding.tvLiveTitle.isSingleLine = true
        binding.tvLiveTitle.isSelected = true
        binding.tvLiveTitle.isFocusable = true
        binding.tvLiveTitle.isFocusableInTouchMode = true
    }

    /**
     * Loads the banner image and link when a banner exists, then shows the banner only while the
     * chat overlay is not hidden, so a banner set while the overlay is hidden stays hidden.
     */
    private fun updateBanner() {
        banner?.let {
            ImageLoader.getInstance().loadImage(this, banner!!.cover, binding.ivBanner)
            // The link is read from banner at click time, so a later setBanner changes the target
            // without a rebind.
            binding.ivBanner.setOnClick { CommonActivity.openLink(this@LiveActivity, banner!!.app_link) }
        }
        val shouldShowBanner = banner != null && binding.fcv1.visibility != View.INVISIBLE
        binding.ivBanner.visibility = if (shouldShowBanner) View.VISIBLE else View.GONE
    }

    /**
     * Each run animates one heart and reposts itself 300 ms later, stopping once both counters
     * reach 0. Server hearts drain first: pendingLikes 2 and likeBurstCount 1 give hearts at 0,
     * 300 and 600 ms, the last one with addLike(true).
     */
    private val likeRunnable = object : Runnable {
        override fun run() {
            if (pendingLikes > 0) {
                pendingLikes--
                chatRoomFragment?.addLike(false)
                handler.postDelayed(this, 300)
            } else if (likeBurstCount > 0) {
                likeBurstCount--
                chatRoomFragment?.addLike(true)
                handler.postDelayed(this, 300)
            }
        }
    }

    /**
     * Skipped when no banner exists, so the banner stays GONE while the other overlays toggle.
     */
    private fun toggleBannerVisible(toShow: Boolean) {
        if (banner != null) {
            val alpha = if (toShow) 1f else 0f
            bannerAnimator?.cancel()
            val animator = ObjectAnimator.ofFloat(binding.ivBanner, "alpha", alpha)
            animator.addListener(object : Animator.AnimatorListener {
                private var cancelled = false
                override fun onAnimationStart(animator: Animator) {}
                // Visibility flips only when the fade runs to its end; a cancelled fade leaves
                // visibility unchanged.
                override fun onAnimationEnd(animator: Animator) {
                    if (!cancelled) {
                        binding.ivBanner.visibility = if (binding.ivBanner.visibility == View.GONE) View.VISIBLE else View.GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                }
                override fun onAnimationRepeat(animator: Animator) {}
            })
            bannerAnimator = animator
            animator.start()
        }
    }

    private fun toggleFragmentVisible(toShow: Boolean) {
        // Same pattern as the banner, but it uses INVISIBLE so fcv1 keeps its layout space and
        // updateBanner can read its state.
        fragmentAnimator?.cancel()
        val alpha = if (toShow) 1f else 0f
        val animator = ObjectAnimator.ofFloat(binding.fcv1, "alpha", alpha)
        animator.addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                if (!cancelled) {
                    binding.fcv1.visibility = if (binding.fcv1.visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
            }
            override fun onAnimationRepeat(animator: Animator) {}
        })
        fragmentAnimator = animator
        animator.start()
    }

    /**
     * The seek bar is not toggled for statuses 101 and 102; only the replay branch uses it.
     */
    private fun toggleSeekBarVisible(toShow: Boolean) {
        if (liveInfo?.status == 101 || liveInfo?.status == 102) return
        seekBarAnimator?.cancel()
        val alpha = if (toShow) 1f else 0f
        val animator = ObjectAnimator.ofFloat(binding.videoPlayer.getSeekBar(), "alpha", alpha)
        animator.addListener(object : Animator.AnimatorListener {
            private var cancelled = false
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                if (!cancelled) {
                    binding.videoPlayer.getSeekBar().visibility = if (binding.videoPlayer.getSeekBar().visibility == View.INVISIBLE) View.VISIBLE else View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
            }
            override fun onAnimationRepeat(animator: Animator) {}
        })
        seekBarAnimator = animator
        animator.start()
    }

    //对外接口：用于接收外界的banner刷新信息
    fun setBanner(banner: LiveInfoBean.Banner?) {
        // Public entry point for banner updates from outside; updateBanner applies the current
        // fcv1 visibility rule.
        this.banner = banner
        updateBanner()
    }

    /**
     * Receives chat status messages; only those whose conversation id matches this room's
     * chatroom_id are handled.
     */
    @Subscribe
    fun onEvent(event: LCIMLiveStatusEvent) {
        Logger.d("Live Activity event:$event")
        if (event.conversation.conversationId == liveInfo?.chatroom_id) {
            try {
                // The new status is read as live_status from the _lcattrs object in the message
                // content. Missing keys or malformed JSON land in the catch block before the
                // status is assigned.
                val jsonObject = JSONObject(event.message.getContent()).getJSONObject("_lcattrs")
                liveInfo?.status = jsonObject.getInt("live_status")
                refreshLiveState()
                // The fragment gets 102 when liveInfo is null.
                chatRoomFragment?.setLiveStatus(liveInfo?.status ?: 102)
                // Polling restarts only for status 101; any other value stops it.
                if (liveInfo?.status == 101) {
                    viewModel.startLiveLikeTiming(liveId) // 启动点赞飞心的计时
                    viewModel.startLivePopularityTiming(liveId) // 启动人气数的计时
                } else {
                    viewModel.stopTiming()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Shares the room as a mini-program page with id=liveId. Title and image fall back to fixed
     * values when liveInfo is absent, and the share is then reported to the view model.
     */
    override fun onShareClick(view: View) {
        val link = "/subpackages/liveroom/pages/index/index?id=$liveId"
        val title = liveInfo?.title ?: "直播"
        val imageUrl = liveInfo?.share_image ?: "https://static.example/2020032316261253830.png"
        val path = liveInfo?.share_link ?: ""
        ShareCrazy.shareWeChatMiniProgram(this, title, imageUrl, path, "YOUR_MINI_PROGRAM_ID", link, null)
        viewModel.reportLive(liveId)
    }

    override fun onEntranceClick(view: View) {
        CommonActivity.openLink(this, liveInfo?.jump_link ?: "")
    }

    /**
     * Passes 0 when liveInfo is missing.
     */
    override fun onShopClick(view: View) {
        LiveShoppingDialog.newInstance(supportFragmentManager, liveInfo?.good_list_id ?: 0)
    }

    /**
     * Counts the tap toward the view model's accumulated likes and queues one local heart,
     * starting the drain only if it is idle.
     */
    override fun onLikeClick(view: View) {
        viewModel.accumulateLike()
        likeBurstCount++
        if (!handler.hasCallbacks(likeRunnable)) {
            handler.post(likeRunnable)
        }
    }

    /**
     * Releases what each status holds: the live player, the countdown timer, or the replay player
     * when a replay exists. Polling and the heart drain stop in every case.
     */
    override fun onPause() {
        if (liveInfo != null) {
            if (liveInfo!!.status == 101) {
                binding.videoPlayer.destroy()
            } else if (liveInfo!!.status == 102) {
                refreshTimer?.cancel()
                refreshTimer = null
            } else if (!TextUtils.isEmpty(liveInfo!!.replay_video)) {
                binding.videoPlayer.destroy()
            }
        }
        viewModel.stopTiming()
        // The counters are kept, so leftover hearts play only when a later state or tap posts the
        // runnable again.
        handler.removeCallbacks(likeRunnable)
        super.onPause()
    }

    /**
     * Rebuilds the screen from the stored liveInfo, undoing the releases made in onPause; polling
     * restarts only for status 101.
     */
    override fun onResume() {
        refreshLiveState()

        if (liveInfo?.status == 101) {
            viewModel.startLiveLikeTiming(liveId)
            viewModel.startLivePopularityTiming(liveId)
        }
        super.onResume()
    }

    /**
     * After the screen is hidden, a live stream, or a replay that has a video, moves into the
     * floating window 300 ms later.
     */
    override fun onStop() {
        super.onStop()
        if (liveInfo?.status == 101 || (liveInfo?.replay_video?.length ?: 0 > 0)) {
            if (liveInfo != null) {
                FloatViewManager.showFloatDelayed(liveInfo!!, 300)
            }
        }
    }

    /**
     * Always false, so no floating chat view shows while this screen is open.
     */
    override val isShowFloatChatView: Boolean
        get() = false

    /**
     * The KEY_ constants name the two intent extras read by liveId and onCreate.
     */
    companion object Navigator {

        private const val KEY_LIVE_ID = "live_id"
        private const val KEY_PRELOAD_LIVE_INFO = "preload_live_info"

        /**
         * 进入直播间
         *
         * @param context 上下文
         * @param liveId  直播id
         */
        @JvmStatic
        fun launch(context: Context, liveId: Int) {
            // Same as startLiveWithInfo with no preloaded bean.
            startLiveWithInfo(context, liveId)
        }

        @JvmStatic
        fun startLiveWithInfo(context: Context, liveId: Int, liveInfo: LiveInfoBean? = null) {
            val intent = Intent(context, LiveActivity::class.java)
            intent.putExtra(KEY_LIVE_ID, liveId)
            if (liveInfo != null) {
                intent.putExtra(KEY_PRELOAD_LIVE_INFO, liveInfo)
            }
            // A non-Activity context has no task to join, so NEW_TASK is required for
            // startActivity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Like startLiveWithInfo, but CLEAR_TOP together with SINGLE_TOP removes the activities
         * above an existing LiveActivity in the task instead of stacking a new one.
         */
        fun startLiveNewTask(context: Context, liveId: Int, liveInfo: LiveInfoBean?) {
            val intent = Intent(context, LiveActivity::class.java)
            intent.putExtra(KEY_LIVE_ID, liveId)
            if (liveInfo != null) {
                intent.putExtra(KEY_PRELOAD_LIVE_INFO, liveInfo)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

}
