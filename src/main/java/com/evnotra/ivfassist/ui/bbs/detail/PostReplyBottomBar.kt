/*
 * A reply bar for a forum post: the user types text, attaches images and picks a mood, then, after
 * a validation dialog, the images are uploaded and either a new reply or an edit of an existing
 * reply is sent. setPid, setQuoteReply and setEditPostReply set the request state (postReplyType,
 * finalPid, moodBean, isEditPostReply), postReply reads it, and setEdit(false) resets it. Whether
 * the soft keyboard is shown decides when the bar enters edit mode and when the mood list may
 * appear. addObserver must be given the host lifecycle so the keyboard listener is removed on
 * destroy.
 */
package com.evnotra.ivfassist.ui.bbs.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.EditPostParams
import com.evnotra.ivfassist.entity.PostMeme
import com.evnotra.ivfassist.entity.PostReplyBean
import com.evnotra.ivfassist.entity.PostReplyParams
import com.evnotra.ivfassist.http.LoadingTransformer
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.ImageUploadUtil
import com.evnotra.ivfassist.util.SoftKeyboardUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.validatedialog2.ValidateBean
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog
import com.google.gson.JsonElement
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.binding.MoodEditBinding
import app.media.GlideApp
import app.util.DensityUtil
import app.util.StringUtils
import app.util.ToastUtils

/**
 * des: 帖子回复底部栏
 */
@SuppressLint("ViewConstructor")
class PostReplyBottomBar(
    private val fragmentActivity: FragmentActivity,
    private val tid: Int,
    private val bucketId: Int
) : ConstraintLayout(fragmentActivity), LifecycleObserver {

    /**
     * Inflating with this as the parent attaches the layout directly to this ConstraintLayout.
     */
    private val binding = MoodEditBinding.inflate(LayoutInflater.from(context), this)
    private var onReplyListener: OnReplyListener? = null
    private var onShowMaskListener: OnShowMaskListener? = null
    private var isBlocked = false
    private var isEditPostReply = false

    private val softKeyboardUtil = SoftKeyboardUtil()
    private var isMoodBigClicked = false
    private var isShowKeyboard = false
    private var isEdit = false
    /**
     * A value of 1 sends a new reply and 2 edits an existing one; postReply branches on it.
     */
    private var postReplyType = 1
    /**
     * initPid is the pid given to setPid and is restored when the bar collapses. finalPid is the
     * target of the next request, and quote or edit actions change it.
     */
    private var initPid = 0
    private var finalPid = 0
    private var draftStr = ""
    private var draftImages = ArrayList<String>()
    private var moodBean: PostMeme.ListBean? = null
    /**
     * The send button lives in a custom view handed to imgSelect, not in the binding, which is why
     * it is nullable.
     */
    private var btnSend: View? = null

    init {
        val customView: View = View.inflate(context, R.layout.replay_post_btn, null)
        btnSend = customView.findViewById(R.id.btn_send)
        binding.imgSelect.setCustomView(customView)
        softKeyboardUtil.addSoftKeyboardListener(fragmentActivity, object : SoftKeyboardUtil.OnSoftKeyboardChangeListener {
            // On every keyboard change: when the keyboard shows, the image panel closes and edit
            // mode starts. The mood list appears only if the mood button was tapped while the
            // keyboard was up and the keyboard has now closed. The flag is then reset, so it
            // affects only one hide.
            override fun onSoftKeyBoardChange(softKeybardHeight: Int, show: Boolean) {
                isShowKeyboard = show
                if (show) {
                    binding.imgSelect.hidePanel()
                    setEdit(true)
                }
                binding.moodListView.isVisible = isMoodBigClicked && !show
                isMoodBigClicked = false
            }
        })
        setOnClickListener()
    }

    private fun setOnClickListener() {
        binding.llMood.setOnClickListener {
            // If the keyboard is open, it is hidden first, and the keyboard listener reveals the
            // list once the keyboard has closed, so the list and the keyboard are never shown
            // together.
            if (isShowKeyboard) {
                isMoodBigClicked = true
                SoftKeyboardUtil.hideKeyboard(fragmentActivity)
            } else {
                binding.moodListView.isVisible = true
            }
        }
        binding.moodListView.setOnItemClickListener(object : MoodListView.OnItemClickListener {
            override fun onItemClick(moodBean: PostMeme.ListBean) {
                this@PostReplyBottomBar.moodBean = moodBean
                GlideApp.with(fragmentActivity).load(moodBean.img_url).into(binding.photoIcon)
                binding.countText.text = moodBean.name
                binding.moodListView.isVisible = false
            }
        })
        btnSend?.setOnClickListener {
            val content = binding.etReply.text.toString().trim()
            val moodBean = this@PostReplyBottomBar.moodBean
            // 只发表情
            if (moodBean != null && !moodBean.isEmpty()) {
                ValidateFragmentDialog.validate(fragmentActivity, "forum_post_reply") { validateBean ->
                    postReply(validateBean, content)
                }
                return@setOnClickListener
            }
            when {
                TextUtils.isEmpty(content) -> {
                    ToastUtils.postShortRes(R.string.prompt_enter_reply)
                    return@setOnClickListener
                }
                // Text whose display width, as computed by StringUtils, is below 10 is rejected
                // before validation.
                StringUtils.getDisplayWidth(content) < 10 -> {
                    ToastUtils.postShortRes(R.string.post_reply_too_short)
                    return@setOnClickListener
                }
                else -> {
                    ValidateFragmentDialog.validate(fragmentActivity, "forum_post_reply") {
                        postReply(it, content)
                    }
                }
            }
        }
    }

    /**
     * Images are uploaded compressed. Each value the upload emits is turned into BBCode and
     * appended to the typed text; if the BBCode is empty, the text alone is sent. postReplyType
     * chooses between a new-reply request (content field) and an edit request (message field).
     * Both send meme_id 0 when no mood is set, and both target finalPid.
     */
    private fun postReply(validateBean: ValidateBean, strContent: String) {
        ImageUploadUtil.uploadImagesCompressed(binding.imgSelect.images)
            .observeOn(Schedulers.io())
            .flatMap { url ->
                val content = ImageUploadUtil.buildImageBbcode(url)
                return@flatMap if (postReplyType == 1) {
                    val params = PostReplyParams()
                    params.type = 1
                    params.tid = tid
                    params.bucket_id = bucketId
                    params.meme_id = moodBean?.id ?: 0
                    params.pid = finalPid.toString()
                    params.content = if (!TextUtils.isEmpty(content)) strContent + content else strContent
                    params.validateBean = validateBean
                    TServerImpl.putPostReply2(context, params)
                } else {
                    val params = EditPostParams()
                    params.type = 2
                    params.tid = tid
                    params.bucket_id = bucketId
                    params.meme_id = moodBean?.id ?: 0
                    params.pid = finalPid.toString()
                    params.message = if (!TextUtils.isEmpty(content)) strContent + content else strContent
                    params.validateBean = validateBean
                    TServerImpl.putPostEditData2(context, params)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(fragmentActivity))
            .subscribe(object : ResponseObserver<JsonElement>() {
                override fun onNext(jsonElement: JsonElement) {
                    super.onNext(jsonElement)
                    UmengHelper.trackDataPost("评论")
                    // Analytics are recorded and the listener is told of success for each response
                    // emitted.
                    onReplyListener?.onReply(true)
                }

                override fun onComplete() {
                    super.onComplete()
                    // The bar collapses only on completion. An error ends the stream without
                    // onComplete, so the bar stays in edit mode with its text and images intact.
                    setEdit(false)
                }
            })
    }

    /**
     * The images are cleared after being restored, so the next saveDraft, which appends, does not
     * duplicate them.
     */
    private fun setDraft() {
        binding.etReply.setText(draftStr)
        if (draftImages.isNotEmpty()) {
            binding.imgSelect.addImage(draftImages)
            draftImages.clear()
        }
    }

    private fun saveDraft() {
        draftStr = binding.etReply.text.toString()
        draftImages.addAll(binding.imgSelect.images)
    }

    private fun clearDraft() {
        draftStr = ""
        draftImages.clear()
    }

    /**
     * Removes the layout listener registered in init; this runs only if addObserver was called
     * with the hosting lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        softKeyboardUtil.removeGlobalLayoutListener()
    }

    fun addObserver(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun getOnReplyListener(): OnReplyListener? {
        return onReplyListener
    }

    fun setOnReplyListener(onReplyListener: OnReplyListener?) {
        this.onReplyListener = onReplyListener
    }

    /**
     * 设置是否被拉黑
     */
    fun setBlocked(isBlocked: Boolean) {
        // When blocked, a placeholder that shows a toast replaces the EditText.
        this.isBlocked = isBlocked
        binding.tvReply.isVisible = isBlocked
        binding.etReply.isVisible = !isBlocked
        binding.tvReply.setOnClickListener {
            ToastUtils.postShort("已被对方拉黑，无法执行操作")
        }
    }

    /**
     * EditText操作
     */
    fun setEdit(isEdit: Boolean) {
        // The keyboard listener calls setEdit(true) on every show, so this early return keeps
        // repeated calls from reloading drafts or resetting state.
        if (this.isEdit == isEdit) {
            return
        }
        this.isEdit = isEdit
        onShowMaskListener?.onShowMask(isEdit)
        binding.imgSelect.isVisible = isEdit
        binding.moodListView.isVisible = false
        if (isEdit) {
            // When editing an existing reply, the draft is discarded instead of restored;
            // otherwise setDraft would overwrite the reply's text that setEditPostReply has just
            // loaded.
            if (isEditPostReply) {
                clearDraft()
            } else {
                setDraft()
            }
            binding.apply {
                tvReply.isVisible = false
                etReply.isVisible = true
                etReply.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                etReply.minHeight = DensityUtil.dpToPx(54f)
                etReply.gravity = Gravity.TOP or Gravity.LEFT
                etReply.hint = "请勿转卖或求购药物，请勿发送微信、手机及QQ等联系方式，谨防被骗。"
            }
        } else {
            binding.etReply.minHeight = DensityUtil.dpToPx(32f)
            binding.etReply.gravity = Gravity.CENTER_VERTICAL
            // An edited reply is thrown away and edit-reply mode ends. Normal replies keep their
            // text and images as a draft for the next time the bar opens.
            if (isEditPostReply) {
                clearDraft()
                isEditPostReply = false
            } else {
                saveDraft()
            }
            SoftKeyboardUtil.hideKeyboard(fragmentActivity)
            binding.apply {
                etReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mood_icon, 0, 0, 0)
                tvReply.isVisible = isBlocked
                etReply.isVisible = !isBlocked
                llMood.isVisible = false
                GlideApp.with(fragmentActivity).load(R.drawable.icon_mood).into(photoIcon)
                countText.text = "选择心情"
                // Return to a plain new reply to the initial pid with no mood, so the next send
                // does not reuse quote or edit state.
                finalPid = initPid
                postReplyType = 1
                moodBean = null
                imgSelect.clear()
                etReply.clearFocus()
                etReply.setText("")
                etReply.hint = "回复"
            }
        }
    }

    /**
     * 编辑回复
     */
    fun setEditPostReply(postReplyBean: PostReplyBean) {
        // The flag must be set before setEdit(true) so that entering edit mode clears the draft
        // instead of restoring it over the loaded content. Text entries overwrite content, so only
        // the last text entry is kept, while every image URL is collected.
        isEditPostReply = true
        binding.apply {
            var content = ""
            val imageUrlList = ArrayList<String>()
            for (messageEntity in PostDetailHelper.mergeTextMessages(postReplyBean.messageAsList)) {
                when (messageEntity.type) {
                    "text" -> {
                        content = messageEntity.content
                    }
                    "img" -> {
                        imageUrlList.add(messageEntity.content)
                    }
                }
            }
            etReply.setText(content)
            imgSelect.addImage(imageUrlList)
            imgSelect.hidePanel()
            setEdit(true)
            finalPid = postReplyBean.pid
            // The mood picker is offered only when the reply being edited has the same pid as
            // initPid.
            llMood.isVisible = initPid == finalPid
            postReplyBean.meme_info?.apply {
                if (!isEmpty()) {
                    GlideApp.with(fragmentActivity).load(img_url).into(photoIcon)
                }
            }
            postReplyType = 2
            // This may be null when the reply has no mood, which leaves the send path to the text
            // checks.
            moodBean = postReplyBean.meme_info
            etReply.requestFocus()
        }
        SoftKeyboardUtil.showKeyboard(fragmentActivity, binding.etReply)
    }

    /**
     * 点击引用回复按钮
     */
    fun setQuoteReply(postReplyBean: PostReplyBean) {
        // Quoting sends a new reply (type 1) aimed at the quoted reply's pid.
        finalPid = postReplyBean.pid
        postReplyType = 1
        setEdit(true)
        binding.etReply.requestFocus()
        SoftKeyboardUtil.showKeyboard(fragmentActivity, binding.etReply)
    }


    /**
     * Sets both pids; finalPid changes with quotes and edits, while initPid is the value restored
     * by setEdit(false).
     */
    fun setPid(pid: Int) {
        finalPid = pid
        initPid = pid
    }

    fun getOnShowMaskListener(): OnShowMaskListener? {
        return onShowMaskListener
    }

    fun setOnShowMaskListener(onShowMaskListener: OnShowMaskListener?) {
        this.onShowMaskListener = onShowMaskListener
    }

    interface OnReplyListener {
        fun onReply(isSuccess: Boolean)
    }

    interface OnShowMaskListener {
        fun onShowMask(isShow: Boolean)
    }
}
