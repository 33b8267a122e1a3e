/*
 * Overlays a live stream with its chat room, like hearts, toolbar buttons and a timed product
 * card. The host calls setChatRoomId, which fetches and joins a LeanCloud conversation and then
 * loads its last page of messages. New messages come in through EventBus onEvent: text messages
 * are appended to the list, and typed messages 101, 102 and 103 drive the product card, the banner
 * and the wall bar. Scrolling to the top loads older pages, and the joining flag blocks that while
 * a join or query is still open. Host-set visibility and icon properties reach the views only
 * while the fragment is resumed; setupViews reads some of them once at view creation, after
 * EventBus registration in onViewCreated.
 */
package com.evnotra.ivfassist.ui.channel

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.leancloud.chatkit.LCChatKit
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent
import cn.leancloud.chatkit.utils.LCIMNotificationUtils
import cn.leancloud.im.v2.LCIMConversation
import cn.leancloud.im.v2.LCIMException
import cn.leancloud.im.v2.LCIMMessage
import cn.leancloud.im.v2.callback.LCIMConversationCallback
import cn.leancloud.im.v2.callback.LCIMMessagesQueryCallback
import cn.leancloud.im.v2.messages.LCIMTextMessage
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.LiveInfoBean.Shopping
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.leancloud.LeanCloudHelper
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.SoftKeyboardUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.im.AVIMLiveBannerMessage
import com.evnotra.ivfassist.util.im.AVIMLiveGoodMessage
import com.evnotra.ivfassist.util.im.AVIMLiveWallMessage
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.lib.bznettools.BaseObserver
import com.evnotra.lib.bznettools.CustomerExection
import com.evnotra.lib.utilandview.extension.getScreenWidth
import com.evnotra.lib.utilandview.extension.setOnClick
import com.bumptech.glide.Glide
import app.binding.ChannelScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.util.UiUtils
import app.util.DensityUtil
import app.util.ToastUtils
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * onEvent casts requireActivity() to LiveActivity for banner messages, so that activity must host
 * this fragment whenever such a message can arrive.
 */
class LiveChatRoomFragment : BaseViewBindingFragment<ChannelScreenBinding>() {

    /**
     * The 100 ms post lets ibShop be laid out before its left and width are read. The offset is
     * the distance from the screen centre to the icon centre: with a 1080 px screen, left 900 and
     * width 80 it is 900 - 540 + 40 = 400. The close button also cancels the auto-hide job so it
     * cannot fire later.
     */
    private fun setupFloatGoodView() {
        val vb = binding
        vb.ibShop.postDelayed({
            // 图标中心点
            val iconCenterPoint = vb.ibShop.left.toFloat() - requireContext().getScreenWidth() / 2f + vb.ibShop.width / 2f
            UiUtils.setCardBackground(vb.clyFloatGood, 10f, Color.WHITE, 30f, iconCenterPoint)
            vb.imageView.setOnClick {
                hideFloatGood()
                floatGoodJob?.cancel()
            }
        }, 100)
    }

    /**
     * Pending auto-hide coroutine for the product card; it is cancelled and replaced each time a
     * new product is shown.
     */
    private var floatGoodJob: Job? = null
    /**
     * Read only to work out the 1-based number shown on the product card.
     */
    private var shoppingList: List<Shopping>? = null

    /**
     * Like the other observable properties below, a change reaches the view only while resumed;
     * otherwise the value is just stored. setupViews reads this one at view creation, and a change
     * re-runs setupFloatGoodView so the card offset is measured against the icon again.
     */
    var isShopBtnVisible: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.ibShop.isVisible = newValue
                setupFloatGoodView()
            }
        }
    }

    /**
     * The keyboard listener also sets groupLike visibility, independent of this value.
     */
    var isLikeBtnVisible: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.groupLike.isVisible = newValue
            }
        }
    }

    /**
     * Starts as an empty string; a new URL is loaded into button2, with the pink like icon shown
     * until the image arrives.
     */
    var likeBtnIconUrl: String by object : ObservableProperty<String>("") {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Glide.with(requireContext())
                    .load(newValue)
                    .placeholder(R.drawable.ic_like_lightpink)
                    .into(binding.button2)
            }
        }
    }

    /**
     * setupViews applies the stored value when the view is created, so a value set earlier is not
     * lost.
     */
    var isEntranceBtnVisible: Boolean by object : ObservableProperty<Boolean>(false) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.ibConfigEntrance.isVisible = newValue
            }
        }
    }

    /**
     * setupViews also loads this URL once at view creation, covering values set while not resumed.
     */
    var entranceBtnIconUrl: String by object : ObservableProperty<String>("") {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Glide.with(requireContext())
                    .load(newValue)
                    .placeholder(R.drawable.home_entrance_2)
                    .into(binding.ibConfigEntrance)
            }
        }
    }

    /**
     * When false, setChatRoomId returns early, so no conversation is joined and nothing can be
     * sent.
     */
    var isCommentInputVisible: Boolean by object : ObservableProperty<Boolean>(true) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.groupInput.isVisible = newValue
            }
        }
    }

    /**
     * Hides or shows only the message list; the input row is controlled separately.
     */
    var isCommentVisible: Boolean by object : ObservableProperty<Boolean>(true) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: Boolean,
            newValue: Boolean
        ) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                binding.rlChatMsgList.isVisible = newValue
            }
        }
    }

    /**
     * Receives the toolbar button clicks; while it is null, the clicks do nothing beyond the like
     * animation.
     */
    private var btnClickListener: OnFragmentBtnClick? = null
    fun setBtnClickListener(listener: OnFragmentBtnClick?) {
        btnClickListener = listener
    }


    /**
     * Kept so the retry dialog and sendComment can rejoin, and so onEvent can filter events by
     * conversation.
     */
    private var chatRoomId: String? = null
    /**
     * Assigned as soon as the conversation object is obtained, before the join finishes;
     * onJoinError resets it to null so a later setChatRoomId call can try again.
     */
    private var chatRoom: LCIMConversation? = null

    /**
     * Set when a join starts and cleared when a page query returns or the join fails; while it is
     * true, reaching the top of the list does not load older messages.
     */
    private var joining: Boolean = false
    private var heartBitmaps: List<Bitmap>? = null
    private var heartCounter: Int = 0

    fun setHeartBitmaps(heartBitmaps: List<Bitmap>?) {
        this.heartBitmaps = heartBitmaps
    }

    fun setHeartCounter(heartCounter: Int) {
        this.heartCounter = heartCounter
    }

    /**
     * Keeps the raw count for addLike and shows it through UiUtils.formatCount.
     */
    fun setLikeNum(like_num: Int) {
        likeNum = like_num
        binding.textView1.text = UiUtils.formatCount(like_num)
    }

    private val softKeyboardUtil = SoftKeyboardUtil()

    /**
     * Bottom margin of the separator in dp while the keyboard is open; the closed value follows.
     */
    private val keyboardOpenMargin = 13f

    private val keyboardClosedMargin = 41f

    /**
     * Attribute keys written into every sent message, with the values 2 and 3 set in sendComment.
     */
    private val saveAttrKey = "is_save"

    private val appIdAttrKey = "app_id"

    /**
     * Lazy, because requireContext only works once the fragment is attached.
     */
    private val chatAdapter by lazy {
        ChatMessageAdapter(
            requireContext()
        )
    }

    private var liveStatus: Int = 102 //默认状态下非管理员不能发言,状态为101时可以发言

    /**
     * setChatRoomId overwrites this too, so the last of the two calls decides whether users can
     * speak.
     */
    fun setLiveStatus(liveStatus: Int) {
        this.liveStatus = liveStatus
    }

    fun setShoppingList(shoppingList: List<Shopping>?) {
        this.shoppingList = shoppingList
    }

    /**
     * The heart always animates; the count changes only when needStatistics is true, and the
     * pre-increment makes a count of 9 show 10 at once.
     */
    fun addLike(needStatistics: Boolean) {
        binding.heartLayout.addHeart(pickHeartBitmap())
        if (needStatistics) {
            setLikeNum(++likeNum)
        }
    }

    /**
     * Picks a random host-supplied bitmap; an empty or null list falls back to the bundled pink
     * heart.
     */
    private fun pickHeartBitmap(): Bitmap {
        return if (!heartBitmaps.isNullOrEmpty()) {
            val index = (0 until heartBitmaps!!.size).random()
            heartBitmaps?.getOrNull(index) ?: defaultHeartBitmap
        } else {
            defaultHeartBitmap
        }
    }

    private fun scrollToLatest(smoothScroll: Boolean) {
        if (smoothScroll) {
            binding.rlChatMsgList.smoothScrollToPosition(chatAdapter.itemCount - 1)
        } else {
            binding.rlChatMsgList.scrollToPosition(chatAdapter.itemCount - 1)
        }
    }

    /**
     * Admins can always speak; other users only when liveStatus is 101.
     */
    private fun canSendComment(): Boolean {
        return PrefsUtil.getUserInfo().isAdmin() || liveStatus == 101
    }

    /**
     * liveStatus is stored before the guards, so it updates even when a join is skipped because
     * input is hidden, the id is blank or a room already exists.
     */
    fun setChatRoomId(chatRoomId: String?, liveStatus: Int) {
        this.liveStatus = liveStatus
        if (!isCommentInputVisible) return
        if (chatRoomId.isNullOrBlank()) return
        // 已经初始化且加入对话, 则忽略
        if (chatRoom != null) return
        this.chatRoomId = chatRoomId
        joining = true
        LCIMNotificationUtils.addTag(chatRoomId)

        //Rx版查询
        val client = LeanCloudHelper.getClientObservable()
        // When the client is emitted, the conversation is looked up, its info fetched and then
        // joined; success loads the last page, and any failure in either callback goes to
        // onJoinError.
        client.map {
            val conversation = it.getChatRoom(chatRoomId)
            conversation?.fetchInfoInBackground(object : LCIMConversationCallback() {
                override fun done(e: LCIMException?) {
                    if (e == null) {
                        conversation.join(object : LCIMConversationCallback() {
                            override fun done(e: LCIMException?) {
                                if (e == null) {
                                    loadLastPageMessages(true)
                                } else {
                                    onJoinError(e)
                                }
                            }
                        })
                    } else {
                        onJoinError(e)
                    }
                }
            })
            chatRoom = conversation
        }.subscribe(
            object : BaseObserver<Unit>() {
                // Failures in obtaining the client take the same error path as join failures.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    onJoinError(e)
                }
            }
        )
    }

    /**
     * Prefers CustomerExection's errorString over the generic message. The dialog appears only
     * while the activity is resumed, and the state is reset either way so a retry starts over.
     */
    fun onJoinError(e: Throwable) {
        Logger.e(e, "加入聊天室错误")
        if (isActivityResumed()) {
            showJoinFailedDialog(if (e is CustomerExection) e.errorString else e.message)
        }
        chatRoom = null
        joining = false
    }

    /**
     * Asks for the 10 latest messages and keeps only text messages. joining is cleared whether or
     * not the query succeeds, and an error is shown only when no messages came back.
     */
    fun loadLastPageMessages(smoothScrollToLatest: Boolean) {
        Logger.d("loadLastPageMessages")
        chatRoom?.queryMessages(
            10,
            object : LCIMMessagesQueryCallback() {
                override fun done(list: MutableList<LCIMMessage>?, avException: LCIMException?) {
                    joining = false
                    if (!list.isNullOrEmpty() && isActivityResumed()) {
                        chatAdapter.addAll(
                            list.filterIsInstance<LCIMTextMessage>(),
                            smoothScrollToLatest
                        )
                        scrollToLatest(false)
                    } else {
                        avException?.let {
                            ToastUtils.postShort(it.message)
                        }
                    }
                }
            }
        )
    }

    /**
     * Uses the oldest shown message's id and timestamp as the anchor for the previous 10 messages,
     * and inserts them at position 0. An empty list returns right away because there is no anchor.
     */
    private fun loadPrevPageMessages() {
        Logger.d("loadPrevPageMessages")
        val lastMessage =
            chatAdapter.data.firstOrNull() as LCIMTextMessage? ?: return
        chatRoom?.queryMessages(
            lastMessage.messageId, lastMessage.timestamp, 10,
            object :
                LCIMMessagesQueryCallback() {
                override fun done(list: List<LCIMMessage>?, e: LCIMException?) {
                    joining = false
                    // A missing activity counts as finishing, so results are dropped once the
                    // fragment is detached.
                    if (!list.isNullOrEmpty() && !(activity?.isFinishing ?: true)) {
                        chatAdapter.addMessages(0, list.filterIsInstance<LCIMTextMessage>())
                    } else {
                        e?.let {
                            ToastUtils.postShort(it.message)
                        }
                    }
                }
            }
        )
    }

    /**
     * Decoded on first use, because pickHeartBitmap needs a fallback when the host supplies no
     * bitmaps.
     */
    private val defaultHeartBitmap: Bitmap by lazy { BitmapFactory.decodeResource(resources, R.drawable.heart_lightpink) }

    /**
     * Implemented by the host to handle the four toolbar buttons set up in setupViews.
     */
    interface OnFragmentBtnClick {
        fun onEntranceClick(view: View)
        fun onLikeClick(view: View)
        fun onShareClick(view: View)
        fun onShopClick(view: View)
    }

    /**
     * Confirm retries the join with the stored id and status; cancel only closes the dialog.
     */
    private fun showJoinFailedDialog(message: String?) {
        val errorDialog = CommonDialogFragment()
        errorDialog.setTitle("聊天室")
        errorDialog.setMessage(
            if (!message.isNullOrEmpty()) "加入聊天室错误: $message" else "加入聊天室失败!"
        )
        errorDialog.setCancelText("取消")
        errorDialog.setConfirmText("重试")
        errorDialog.setOnButtonClickListener { _, isCancel ->
            if (!isCancel) {
                setChatRoomId(chatRoomId, liveStatus)
            }
        }
        errorDialog.show(requireActivity().supportFragmentManager, "reloadDialog")
    }

    private fun isActivityResumed(): Boolean {
        val activity = activity
        return activity != null && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * Events for other conversations are ignored. For text, the at-bottom check runs before the
     * insert, so the list follows new messages only if the user was already at the last item.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe
    fun onEvent(messageEvent: LCIMIMTypeMessageEvent?) {
        Logger.d("LCIMIMTypeMessageEvent")
        if (chatRoomId == messageEvent?.conversation?.conversationId) {
            val message = messageEvent?.message
            if (message is LCIMTextMessage) {
                val willAutoScroll = isLastItemVisible()
                chatAdapter.addMessage(message)
                if (willAutoScroll) {
                    scrollToLatest(true)
                }
            } else if (messageEvent?.message?.messageType == 101) {
                //商品消息
                showFloatGood((messageEvent!!.message as AVIMLiveGoodMessage).goodInfo)
            } else if (messageEvent?.message?.messageType == 102) {
                //banner消息
                (requireActivity() as LiveActivity).setBanner((messageEvent!!.message as AVIMLiveBannerMessage).banner)
            } else if (messageEvent?.message?.messageType == 103) {
                //wall消息

                val message = (messageEvent!!.message as AVIMLiveWallMessage).message
                // Empty wall text hides the bar, and setting isSelected again keeps the marquee
                // running for the new text.
                binding.llWallComment.isVisible = message.isNotEmpty()
                with(binding.textView4) {
                    text = message
                    isSelected = true
                }


            }
        }
    }

    /**
     * An empty list counts as scrolled to the bottom, so the first incoming message still scrolls
     * into view.
     */
    private fun isLastItemVisible(): Boolean {
        return chatAdapter.itemCount == 0 || (binding.rlChatMsgList.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == chatAdapter.itemCount - 1
    }

    private fun setupChatList() {
        binding.rlChatMsgList.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        binding.rlChatMsgList.isBottomFadeEnable = false     //关闭底部荧光层
        binding.rlChatMsgList.adapter = chatAdapter
        binding.rlChatMsgList.addItemDecoration(
            Tools.createDivider(
                requireContext(),
                0,
                DensityUtil.dpToPx(4f),
                1
            )
        )
        // Loads older messages only once a scroll settles with item 0 visible, and not while a
        // join or query is open.
        binding.rlChatMsgList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滑动停止时,自动加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        // 已滑动到顶部
                        Logger.d("is on the top")
                        if (!joining) {
                            loadPrevPageMessages()
                        }
                    }
                }
            }
        })
    }

    /**
     * Applies the property values stored so far and wires each button to the host listener.
     */
    private fun setupViews() {
        binding.ibConfigEntrance.apply {
            isVisible = isEntranceBtnVisible
            Glide.with(this)
                .load(entranceBtnIconUrl)
                .placeholder(R.drawable.home_entrance_2)
                .into(binding.ibConfigEntrance)
            setOnClickListener {
                btnClickListener?.onEntranceClick(it)
            }
        }
        binding.ibShop.apply {
            isVisible = isShopBtnVisible
            setOnClickListener {
                btnClickListener?.onShopClick(it)
            }
        }
        binding.ibShare.setOnClickListener {
            btnClickListener?.onShareClick(it)
        }
        binding.button2.setOnClickListener {
            btnClickListener?.onLikeClick(it)
            // Cancel before start makes rapid taps restart the pulse from full size.
            likeClickAnim.cancel()
            likeClickAnim.start()
        }
        binding.btnSubmit.setOnClickListener {
            sendComment()
        }
        setupChatList()

        setupFloatGoodView()

        //输入发布按钮状态
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text leaves the submit button disabled.
                binding.btnSubmit.isEnabled = !s?.toString().isNullOrBlank()
            }
        })
        // While the keyboard is up, the separator moves closer to it, the shop, share and like
        // controls hide and the submit button shows. When it closes, the shop button goes back to
        // isShopBtnVisible rather than always showing.
        softKeyboardUtil.addSoftKeyboardListener(
            requireActivity(),
            object : SoftKeyboardUtil.OnSoftKeyboardChangeListener {
                override fun onSoftKeyBoardChange(softKeybardHeight: Int, keyboardVisible: Boolean) {
                    (binding.separator.layoutParams as ConstraintLayout.LayoutParams).apply {
                        bottomMargin =
                            DensityUtil.dpToPx(if (keyboardVisible) keyboardOpenMargin else keyboardClosedMargin)
                    }.let {
                        binding.separator.layoutParams = it
                    }
                    binding.ibShop.isVisible = if (keyboardVisible) false else isShopBtnVisible
                    binding.ibShare.isVisible = !keyboardVisible
                    binding.groupLike.isVisible = !keyboardVisible
                    //键盘弹起，显示发布按钮
                    binding.btnSubmit.isVisible = keyboardVisible
                }
            })
        // 公告文字跑马灯滚动
        with(binding.textView4) {
            // The marquee only scrolls on a single-line, selected TextView, so all of these
            // properties are set together.
            ellipsize = TextUtils.TruncateAt.MARQUEE
            setSingleLine(true)
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
        }
    }


    /**
     * The number shown is the product's index in shoppingList plus one, floored at 1: index 2
     * shows 3, and a product not found (-1) or a null list both show 1.
     */
    fun showFloatGood(goodInfo: Shopping?) {
        if (goodInfo != null) {
            val vb = binding
            Glide.with(requireContext()).load(goodInfo.cover).into(vb.filterImageView)
            vb.roundTextView2.setText(kotlin.math.max(1, (shoppingList?.indexOf(goodInfo) ?: 0) + 1).toString())
            vb.textView3.setText(goodInfo.title)
            vb.textView2.setText("￥${goodInfo.price}")
            vb.clyFloatGood.isVisible = true
            vb.clyFloatGood.setOnClick {
                CommonActivity.openLink(requireContext(), goodInfo.app_link)
            }
            //重新计时
            floatGoodJob?.cancel()
            // Tied to lifecycleScope, so the countdown is cancelled when the fragment lifecycle is
            // destroyed.
            floatGoodJob = lifecycleScope.launch(Dispatchers.Main) {
                beginTiming()
                hideFloatGood()
            }
        }
    }

    fun hideFloatGood() {
        binding.clyFloatGood.isVisible = false
    }

    private var likeNum = 0
    /**
     * Shrinks button2 to 80% and back over 600 ms.
     */
    private val likeClickAnim by lazy {
        ValueAnimator.ofFloat(1.0f, 0.8f, 1f).apply {
            duration = 600L
            addUpdateListener {
                // 更新点赞按钮的缩放值
                val scale = it.animatedValue as Float
                binding.button2.scaleX = scale
                binding.button2.scaleY = scale
            }
        }
    }

    /**
     * Suspends for 60 seconds off the main thread; the caller resumes on its own dispatcher to
     * hide the card.
     */
    suspend fun beginTiming() {
        withContext(Dispatchers.Default) {
            delay(60000L)
        }
    }

    /**
     * If no conversation exists but an id is known, this only retries the join and leaves the
     * typed text in the input.
     */
    private fun sendComment() {
        if (chatRoom == null && !chatRoomId.isNullOrEmpty()) {
            setChatRoomId(chatRoomId, liveStatus)
            return
        }
        if (!canSendComment()) {
            ToastUtils.postShort("开播后即可发言")
            return
        }
        val message = LCIMTextMessage()
        // The input is cleared before the send result is known.
        message.text = binding.etInput.text.toString()
        // 清空输入框
        binding.etInput.setText("")
        message.from = LCChatKit.getInstance().currentUserId
        if (message.attrs == null) {
            message.attrs = LinkedHashMap()
        }
        message.attrs[saveAttrKey] = 2
        message.attrs[appIdAttrKey] = 3
        // On success the message is appended locally and scrolled into view; error app code 2 is
        // shown as a muted-user notice, and other errors show their message.
        chatRoom?.sendMessage(
            message,
            object : LCIMConversationCallback() {
                override fun done(e: LCIMException?) {
                    if (e == null) {
                        chatAdapter.addMessage(message)
                        scrollToLatest(true)
                    } else {
                        val errorMessage =

                            if (e.appCode == 2) {
                                "您已被禁言,如有疑问请联系管理员解除禁言状态"
                            } else {
                                e.message
                            }

                        ToastUtils.postShort("error:$errorMessage")
                    }
                }
            }
        )
    }

    private val mainHandler: Handler = Handler(
        Looper.getMainLooper()
    )


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers before the views are built so room events are received from the start;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this)
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves the conversation when the view goes away; the result is only logged.
        chatRoom?.quit(object : LCIMConversationCallback() {
            override fun done(e: LCIMException?) {
                Logger.d("quit chatRoom " + if (e == null) "success" else "failed error" + e.message)
            }
        })
        EventBus.getDefault().unregister(this)
        // Detaches the keyboard listener added in setupViews.
        softKeyboardUtil.removeGlobalLayoutListener()
    }

    override fun onStop() {
        // Drops any callbacks or messages still queued on mainHandler when the fragment stops.
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }
}
