/*
 * Drives a post-detail bottom bar that switches between a collapsed row (reply entry, like count,
 * gift, barrage switch) and an expanded editor with text, images and a mood picker. setEdit is the
 * one switch between these states: expanding restores the saved draft and collapsing saves it,
 * unless an existing reply is being edited, in which case the draft is dropped. setQuoteReply and
 * setEditPostReply set finalPid and postReplyType before expanding, and sending uses them to
 * choose a new reply or an edit. Likes are shown at once and rolled back by the observers on
 * error; addObserver must run so onDestroy removes the keyboard listener.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.binding.MoodPostBinding
import app.media.GlideApp
import app.util.DensityUtil
import app.util.StringUtils
import app.util.ToastUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.EditPostParams
import com.evnotra.ivfassist.entity.PostGiftsInfo
import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.ivfassist.entity.PostMeme
import com.evnotra.ivfassist.entity.PostReplyBean
import com.evnotra.ivfassist.entity.PostReplyParams
import com.evnotra.ivfassist.entity.ThreadMeme
import com.evnotra.ivfassist.http.LoadingTransformer
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.more.FavoriteListActivity
import com.evnotra.ivfassist.util.ImageUploadUtil
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.SoftKeyboardUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.validatedialog2.ValidateBean
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog
import com.google.gson.JsonElement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Built only in code from an activity, so the standard view constructors are absent; tid and
 * bucketId go into every reply, edit and like request.
 */
@SuppressLint("ViewConstructor")
class PostDetailBottomBar(private val fragmentActivity: FragmentActivity, private val tid: Int, private val bucketId: Int) :
    ConstraintLayout(fragmentActivity), LifecycleObserver {

    private val binding = MoodPostBinding.inflate(LayoutInflater.from(context), this)
    private val softKeyboardUtil = SoftKeyboardUtil()
    /**
     * setEdit returns early when asked for the state already held, so each transition's side
     * effects run once.
     */
    private var isEdit = false
    /**
     * Updated by the keyboard callback; decides whether a mood tap must first hide the keyboard.
     */
    private var isShowKeyboard = false
    /**
     * Kept so collapsing can restore the gift button's visibility.
     */
    private var isShowGift = false
    /**
     * Stays true until the barrage loads with entries; while true the barrage switch is hidden.
     */
    private var isMoodBubbleEmpty = true
    /**
     * Hides the large mood group while expanded; collapsing resets it.
     */
    private var isQuoteReply = false
    /**
     * Makes setEdit discard the draft instead of restoring or saving it, so an edited reply never
     * leaks into the next new reply.
     */
    private var isEditPostReply = false
    private var pid = 0
    /**
     * pid sent with the next request; setQuoteReply and setEditPostReply set it, and collapsing
     * resets it to pid.
     */
    private var finalPid = 0
    /**
     * POST_REPLY sends putPostReply2, POST_REPLY_EDIT sends putPostEditData2.
     */
    private var postReplyType = POST_REPLY

    /**
     * A null or empty mood means the text checks apply when sending.
     */
    private var moodBean: PostMeme.ListBean? = null
    /**
     * The draft fields hold unsent input between a collapse and the next expand.
     */
    private var draftStr = ""
    private var draftMoodBean: PostMeme.ListBean? = null
    private var draftImages = ArrayList<String>()

    var onReplyListener: OnReplyListener? = null
    var onShowMaskListener: OnShowMaskListener? = null

    init {
        val imageSelectHeaderView = View.inflate(fragmentActivity, R.layout.expand_emoticon, null)
        binding.imgSelect.setCustomView(imageSelectHeaderView)
        // Keyboard changes drive the bar: showing it closes the image panel and expands the
        // editor.
        softKeyboardUtil.addSoftKeyboardListener(fragmentActivity, object : SoftKeyboardUtil.OnSoftKeyboardChangeListener {
            override fun onSoftKeyBoardChange(softKeyboardHeight: Int, isShow: Boolean) {
            isShowKeyboard = isShow
            if (isShow) {
                binding.imgSelect.hidePanel()
                setEdit(isShow)
            }
            // The mood list opens only when the keyboard has just hidden because the mood was
            // tapped; the flag is then cleared so later keyboard changes leave the list closed.
            binding.moodListView.visibility = if (!isMoodBigClicked || isShow) GONE else VISIBLE
            isMoodBigClicked = false
            }
        })

        // The send button sits in the header view added to the image selector, so its listener is
        // wired here.
        setOnClickListener2(imageSelectHeaderView.findViewById<View>(R.id.btnSend)!!)
        loadBarrage()
    }

    /**
     * Set when the mood is tapped while the keyboard shows, so the following keyboard change opens
     * the mood list.
     */
    private var isMoodBigClicked = false
    /**
     * Images are cleared after being handed to the selector, because saveDraft appends and would
     * otherwise duplicate them.
     */
    private fun setDraft() {
        binding.etReply.setText(draftStr)
        moodBean = draftMoodBean
        moodBean?.let {
            GlideApp.with(fragmentActivity).load(it.img_url).into(binding.imageFirst)
            binding.nameText.text = it.name
        }
        if (draftImages.isNotEmpty()) {
            binding.imgSelect.addImage(draftImages)
            draftImages.clear()
        }
    }

    private fun clearDraft() {
        draftStr = ""
        draftMoodBean = null
        draftImages.clear()
    }

    /**
     * Appends images, relying on setDraft or clearDraft having emptied the list first.
     */
    private fun saveDraft() {
        draftStr = binding.etReply.text.toString()
        draftMoodBean = moodBean
        draftImages.addAll(binding.imgSelect.images)
    }

    /**
     * The tip stays visible until the mood entry has been opened from it; its right margin is 46
     * when the barrage switch shows and 6 otherwise, passed through DensityUtil.f2px.
     */
    private fun initMoodTip() {
        binding.llMoodTip.visibility = if (PrefsUtil.isPostDetailMoodClicked()) GONE else VISIBLE
        val layoutParams = binding.llMoodTip.layoutParams as LayoutParams
        layoutParams.setMargins(0, 0, DensityUtil.f2px(if (binding.cbBarrage.visibility == VISIBLE) 46f else 6f), 0)
    }

    /**
     * Fetches the thread's barrage once at construction; an empty list hides the switch, and the
     * switch is checked only when entries exist and the preference is set.
     */
    private fun loadBarrage() {
        TServerImpl.getThreadMeme2(fragmentActivity, tid)
            .subscribe(object : ResponseObserver<ThreadMeme>() {
                override fun onNext(threadMeme: ThreadMeme) {
                    super.onNext(threadMeme)
                    val moodList = threadMeme.list
                    isMoodBubbleEmpty = moodList.isEmpty()
                    binding.cbBarrage.visibility = if (isMoodBubbleEmpty) GONE else VISIBLE
                    if (!isMoodBubbleEmpty) {
                        binding.moodBubbleView.setBarrage(moodList)
                    }
                    binding.cbBarrage.isChecked = !isMoodBubbleEmpty && PrefsUtil.isPostDetailMoodClicked()
                    // Runs after the switch visibility is known, since the tip margin depends on
                    // it.
                    initMoodTip()
                }
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        softKeyboardUtil.removeGlobalLayoutListener()
    }

    /**
     * Applies both states in full, so every visibility, hint and size is reset on each transition.
     */
    fun setEdit(isEdit: Boolean) {
        if (this.isEdit == isEdit) return
        this.isEdit = isEdit
        onShowMaskListener?.onShowMask(isEdit)
        binding.imgSelect.visibility = if (isEdit) VISIBLE else GONE
        // Quote replies never show the large mood group.
        binding.groupMoodBig.visibility = if (isEdit && !isQuoteReply) VISIBLE else GONE
        binding.llEnterItem.visibility = if (isEdit) GONE else VISIBLE
        binding.moodBubbleView.visibility = if (isEdit) GONE else VISIBLE
        binding.llMoodTip.visibility = GONE
        if (isEdit) {
            // An existing reply starts from an empty draft because setEditPostReply fills the
            // fields after this call.
            if (isEditPostReply) {
                clearDraft()
            } else {
                setDraft()
            }
            binding.moodBubbleView.showBarrage(false)
            binding.etReply.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.etReply.hint = "请勿转卖或求购药物，请勿发送微信、手机及QQ等联系方式，谨防被骗。"
            // The editor grows to 54 when expanded and shrinks to 32 when collapsed.
            binding.etReply.minHeight = DensityUtil.f2px(54f)
            binding.etReply.gravity = Gravity.TOP or Gravity.LEFT
        } else {
            binding.etReply.minHeight = DensityUtil.f2px(32f)
            binding.etReply.gravity = Gravity.CENTER_VERTICAL
            // The draft must be saved before the text and images are wiped below; after editing an
            // existing reply it is discarded and the edit flag cleared instead.
            if (isEditPostReply) {
                clearDraft()
                isEditPostReply = false
            } else {
                saveDraft()
            }
            isQuoteReply = false
            SoftKeyboardUtil.hideKeyboard(fragmentActivity)
            binding.etReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pen, 0, 0, 0)
            binding.etReply.clearFocus()
            binding.etReply.setText("")
            binding.etReply.hint = "回复"
            binding.imgSelect.clear()
            moodBean = null
            // Collapsing always falls back to a plain reply with the default pid.
            this.postReplyType = POST_REPLY
            this.finalPid = this.pid
            GlideApp.with(fragmentActivity)
                .load(R.drawable.ic_meme_placeholder_96x96)
                .into(binding.imageFirst)
            binding.nameText.text = "选择心情"
            binding.moodListView.visibility = GONE
            binding.tvGift.visibility = if (isShowGift) VISIBLE else GONE
            // Restores the collapsed widgets from the stored flags and the barrage switch.
            binding.cbBarrage.visibility = if (isMoodBubbleEmpty) GONE else VISIBLE
            binding.moodBubbleView.visibility = if (binding.cbBarrage.isChecked) VISIBLE else GONE
            binding.moodBubbleView.showBarrage(binding.cbBarrage.isChecked)
            binding.llMoodTip.visibility = if (PrefsUtil.isPostDetailMoodClicked()) GONE else VISIBLE
        }
    }

    private fun setOnClickListener2(btnSend: View) {
        // With the keyboard open, the list is opened by the keyboard callback once the keyboard
        // hides; otherwise it opens at once.
        binding.imageFirst.setOnClickListener {
            if (isShowKeyboard) {
                isMoodBigClicked = true
                SoftKeyboardUtil.hideKeyboard(fragmentActivity)
            } else {
                binding.moodListView.visibility = VISIBLE
            }
        }
        binding.nameText.setOnClickListener {
            if (isShowKeyboard) {
                isMoodBigClicked = true
                SoftKeyboardUtil.hideKeyboard(fragmentActivity)
            } else {
                binding.moodListView.visibility = VISIBLE
            }
        }
        binding.moodListView.setOnItemClickListener(object : MoodListView.OnItemClickListener {
            override fun onItemClick(moodBean: PostMeme.ListBean) {
                this@PostDetailBottomBar.moodBean = moodBean
                GlideApp.with(fragmentActivity).load(moodBean.img_url).into(binding.imageFirst)
                binding.nameText.text = moodBean.name
                binding.moodListView.visibility = GONE
            }
        })
        // Tapping the entry expands the bar with the mood list open and marks the tip as used if
        // it was showing.
        binding.timeText.setOnClickListener { v: View? ->
            if (binding.llMoodTip.visibility == VISIBLE) {
                PrefsUtil.setPostDetailMoodClicked(true)
            }
            setEdit(true)
            binding.moodListView.visibility = VISIBLE
        }
        // The switch controls both the bubble view's visibility and whether the barrage runs.
        binding.cbBarrage.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            binding.moodBubbleView.visibility = if (isChecked) VISIBLE else GONE
            binding.cbBarrage.text = if (isChecked) "弹幕开" else "弹幕关"
            binding.moodBubbleView.showBarrage(isChecked)
            UmengHelper.trackPostDetailPage("DanmuSwitch")
        }

        btnSend.setOnClickListener {
            val strContent = binding.etReply.text.toString().trim()
            // With a mood chosen, even empty text can be sent; without one, text must be non-empty
            // with display width at least 10.
            if (moodBean == null || moodBean!!.isEmpty()) {
                if (TextUtils.isEmpty(strContent)) {
                    ToastUtils.postShortRes(R.string.toast_post_content)
                    return@setOnClickListener
                }
                if (StringUtils.getDisplayWidth(strContent) < 10) {
                    ToastUtils.postShortRes(R.string.toast_post_reply)
                    return@setOnClickListener
                }
            }
            // The reply is sent only from the validation callback.
            ValidateFragmentDialog.validate(fragmentActivity, "forum_post_reply") { validateBean ->
                postReply(validateBean, strContent)
            }
        }
    }

    /**
     * Uploads the selected images compressed, appends their bbcode to the text, then posts a new
     * reply or an edit by postReplyType, each with finalPid and the mood id or 0.
     */
    private fun postReply(validateBean: ValidateBean, strContent: String) {
        ImageUploadUtil.uploadImagesCompressed(binding.imgSelect.images)
            .observeOn(Schedulers.io())
            .flatMap { imgUrls ->
                var newData: String = ImageUploadUtil.buildImageBbcode(imgUrls)
                if (postReplyType == POST_REPLY) {
                    TServerImpl.putPostReply2(
                        context, PostReplyParams().apply {
                            type = 1
                            tid = this@PostDetailBottomBar.tid
                            bucket_id = this@PostDetailBottomBar.bucketId
                            meme_id = moodBean?.id ?: 0
                            pid = finalPid.toString()
                            content =
                                if (TextUtils.isEmpty(newData)) strContent else strContent + newData
                            setValidateBean(validateBean)
                        }
                    )
                } else {
                    TServerImpl.putPostEditData2(
                        context, EditPostParams().apply {
                            type = 2
                            tid = this@PostDetailBottomBar.tid
                            bucket_id = this@PostDetailBottomBar.bucketId
                            meme_id = moodBean?.id ?: 0
                            pid = finalPid.toString()
                            message =
                                if (TextUtils.isEmpty(newData)) strContent else strContent + newData
                            setValidateBean(validateBean)
                        }
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(fragmentActivity))
            .subscribe(object : ResponseObserver<JsonElement>() {
                override fun onComplete() {
                    super.onComplete()
                    // Runs after onNext. Collapsing the bar here also saves the draft, so the
                    // draft is cleared afterwards because its content has been sent.
                    setEdit(false)
                    clearDraft()
                }

                override fun onNext(response: JsonElement) {
                    super.onNext(response)
                    UmengHelper.trackDataPost("评论")
                    // 发表回复成功
                    binding.etReply.setText("")
                    // Uses the pid from the response, falling back to the current finalPid.
                    val finalPid = getPidFromJsonOrDefault(response)
                    (onReplyListener)?.onReply(true, finalPid)

                    // 弹幕
                    if (moodBean != null) {
                        val bean = ThreadMeme.ListBean().apply {
                            username = PrefsUtil.getUsername2()
                            meme_name = moodBean!!.name
                            meme_img_url = moodBean!!.img_url
                        }
                        binding.moodBubbleView.addBarrage(bean)
                    }
                }
            })
    }

    /**
     * Reads an integer "pid"; a non-object response, a missing key or a non-numeric value keeps
     * finalPid, e.g. {"pid":42} gives 42 and a JSON array gives finalPid.
     */
    private fun getPidFromJsonOrDefault(response: JsonElement): Int {
        var finalPid = this.finalPid
        if (response.isJsonObject) {
            try {
                finalPid = response.asJsonObject.getAsJsonPrimitive("pid").asInt
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return finalPid
    }

    /**
     * The edit flag is set before setEdit so the draft is cleared rather than restored; the fields
     * are then filled from the reply.
     */
    fun setEditPostReply(postReplyBean: PostReplyBean) {
        isEditPostReply = true
        setEdit(true)
        val imgUrlList = ArrayList<String>()
        var onlyText = ""
        // If several text entries remain after merging, only the last one is kept.
        val list = PostDetailHelper.mergeTextMessages(postReplyBean.messageAsList)
        for (entity in list) {
            when (entity.type) {
                "text" -> onlyText = entity.content
                "img" -> imgUrlList.add(entity.content)
            }
        }
        binding.etReply.setText(onlyText)
        binding.imgSelect.addImage(imgUrlList)
        // Keeps the image panel closed so the keyboard can take focus.
        binding.imgSelect.hidePanel()

        finalPid = postReplyBean.pid
        postReplyType = POST_REPLY_EDIT

        moodBean = postReplyBean.meme_info
        moodBean?.let {
            GlideApp.with(fragmentActivity).load(it.img_url).into(binding.imageFirst)
            binding.nameText.text = it.name
        }

        binding.etReply.requestFocus()
        SoftKeyboardUtil.showKeyboard(fragmentActivity, binding.etReply)
    }

    /**
     * The mood group is hidden directly because setEdit returns early when the bar is already
     * expanded.
     */
    fun setQuoteReply(postReplyBean: PostReplyBean) {
        isQuoteReply = true
        binding.groupMoodBig.visibility = GONE
        finalPid = postReplyBean.pid
        postReplyType = POST_REPLY
        setEdit(true)
        binding.etReply.requestFocus()
        SoftKeyboardUtil.showKeyboard(fragmentActivity, binding.etReply)
    }

    /**
     * The click listener does nothing when giftsInfo is null.
     */
    fun setTvGiftInfo(isShow: Boolean, giftsInfo: PostGiftsInfo?) {
        this.isShowGift = isShow
        binding.tvGift.visibility = if (isShow) VISIBLE else GONE
        binding.tvGift.setOnClickListener {
            giftsInfo?.let {
                PostDetailHelper.showGiftPopup(binding.tvGift, giftsInfo) {
                    SendGiftBottomDialog.show(fragmentActivity.supportFragmentManager, tid, it)
                }
            }
        }
    }

    /**
     * The author's own post opens the favourites list; otherwise the like is toggled on screen
     * first and the request's observer undoes it on error. The block check applies only to liking.
     */
    fun setupLikeBtn(postDetail: PostMainFloorBean, source: Int) {
        setTvLike(postDetail)
        binding.subtitleText.setOnClickListener {
            if (postDetail.authorid == PrefsUtil.getUid()) {
                FavoriteListActivity.launch(context, tid)
            } else if (postDetail.hasPraised()) {
                postDetail.apply {
                    my_like = 0
                    like -= 1
                }
                setTvLike(postDetail)
                // LikeRollbackObserver restores the liked state if the cancel fails.
                TServerImpl.cancelPraisePost2(context, postDetail.tid, postDetail.pid, source)
                    .subscribe(LikeRollbackObserver(postDetail, this))
            } else if (postDetail.hasBlocked()) {
                ToastUtils.postShort("已被对方拉黑，无法执行操作")
            } else {
                postDetail.apply {
                    my_like = 1
                    like += 1
                }
                setTvLike(postDetail)
                // UnlikeRollbackObserver removes the like if the request fails.
                TServerImpl.postPraisePost(
                    context, postDetail.tid, postDetail.pid, source, bucketId
                ).subscribe(UnlikeRollbackObserver(postDetail, this))
            }
            UmengHelper.trackPostDetailPage("Like")
        }

    }

    /**
     * A count of 0 or less shows the "喜欢" label, a positive count goes through formatCount; colour
     * and icon follow hasPraised. The rollback observers call this too.
     */
    internal fun setTvLike(postDetail: PostMainFloorBean) {
        val likeCount = postDetail.like
        val desc = if (likeCount > 0) PostDetailHelper.formatCount(likeCount) else "喜欢"
        binding.subtitleText.text = desc
        val hasPraised = postDetail.hasPraised()
        binding.subtitleText.setTextColor(Color.parseColor(if (hasPraised) "#FF738A" else "#666666"))
        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            0, if (hasPraised) R.drawable.icon_like_love else R.drawable.icon_like_empty, 0, 0
        )
    }

    /**
     * A null owner leaves this bar unregistered, but the mood bubble view is still handed the
     * owner.
     */
    fun addObserver(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(this)
        binding.moodBubbleView.addObserver(owner)
    }

    companion object {
        private const val POST_REPLY: Int = 1
        private const val POST_REPLY_EDIT: Int = 2
    }

    /**
     * Called with true and the pid after a reply or edit succeeds.
     */
    fun interface OnReplyListener {
        fun onReply(isSuccess: Boolean, pid: Int)
    }

    /**
     * Called on each expand or collapse so the host can show or hide a mask.
     */
    fun interface OnShowMaskListener {
        fun onShowMask(isShow: Boolean)
    }
}
