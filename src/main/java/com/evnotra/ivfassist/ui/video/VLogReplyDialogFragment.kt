/*
 * Shows a bottom-anchored, near full-height dialog that lists the replies to one thread and lets
 * the user post a comment or answer an existing one. The thread id travels in the arguments, and
 * the list pages through TServerImpl with pull-to-refresh and load-more. Tapping a reply in the
 * adapter stores replyPid, replyPosition and replyTarget. Sending validates the text, passes a
 * check dialog, and posts through TServerImpl. ReplySubscriber then updates the list and resets
 * submitting and replyPid. The keyboard listener also clears the target when the keyboard hides,
 * unless a send is in flight.
 */
package com.evnotra.ivfassist.ui.video

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.PostReplyBean
import com.evnotra.ivfassist.entity.PostReplyParams
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.SoftKeyboardUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UserTagCache
import com.evnotra.lib.validatedialog2.ValidateBean
import com.evnotra.lib.validatedialog2.ValidateFragmentDialog
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.binding.FloatAppBarListBinding3 as FloatAppBarListBinding
import app.util.DensityUtil
import app.util.StringUtils
import app.util.ToastUtils

class VLogReplyDialogFragment : DialogFragment() {
    private var tid = 0
    /**
     * Pid of the comment being answered, or 0 for a top-level comment; read by sendReply and
     * ReplySubscriber.
     */
    var replyPid = 0
    /**
     * True from a passed length check until ReplySubscriber completes; it stops the keyboard
     * listener from clearing replyPid mid-send.
     */
    var submitting = false
    var replyPosition = 0
    var replyTarget: PostReplyBean? = null
    lateinit var adapter: VLogReplyAdapter
    private lateinit var keyboardUtil: SoftKeyboardUtil
    /**
     * Next page to request; reset to 1 on refresh and advanced after each non-empty page.
     */
    private var page = 1

    companion object Launcher {
        /**
         * The thread id goes into the arguments rather than a field, so onCreate can read it back
         * when the system recreates the fragment.
         */
        fun show(fragmentManager: FragmentManager, tid: Int): VLogReplyDialogFragment {
            val fragment = VLogReplyDialogFragment()
            val args = Bundle()
            args.putInt("tid", tid)
            fragment.arguments = args
            Tools.showDialogWithManager(fragmentManager, fragment, "VLogReplyDialogFragment")
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogStyle)
        tid = arguments?.getInt("tid", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogView = inflater.inflate(R.layout.dialog_vlog_reply, container, false)
        return dialogView
    }

    override fun onDestroyView() {
        keyboardUtil.removeGlobalLayoutListener()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Height is the screen height minus 170dp; together with the bottom gravity set in
        // onViewCreated, a strip of the screen stays visible above the dialog.
        val window = dialog!!.window
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            DensityUtil.getScreenHeight() - DensityUtil.dip2px(170f)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
        super.onViewCreated(view, savedInstanceState)
        val binding: FloatAppBarListBinding = FloatAppBarListBinding.bind(view)
        binding.clearButton.setOnClickListener { closeDialog(it) }
        binding.floatingListView.layoutManager = LinearLayoutManager(context)

        adapter = VLogReplyAdapter(view.context, tid,
            object : VLogReplyDialogFragment.PostMainClickListener {
                // Records which comment and row are being answered, then focuses the input and
                // opens the keyboard, with the author in the hint.
                override fun onPidClick(position: Int, postReplyBean: PostReplyBean) {
                    replyPid = postReplyBean.pid
                    replyPosition = position
                    replyTarget = postReplyBean
                    binding.etReply.isFocusable = true
                    binding.etReply.isFocusableInTouchMode = true
                    binding.etReply.requestFocus()
                    binding.etReply.hint = "回复@${postReplyBean.author}"
                    SoftKeyboardUtil.showKeyboard(activity!!, binding.etReply)
                }
            })

        val lAdapter = LRecyclerViewAdapter(adapter)
        binding.floatingListView.adapter = lAdapter
        binding.floatingListView.setFooterViewHint("", "- 暂时没有更多评论 -", "")
        binding.floatingListView.setPullRefreshEnabled(true)
        binding.floatingListView.setLoadMoreEnabled(true)
        binding.floatingListView.setOnRefreshListener { refreshList(binding) }
        binding.floatingListView.setOnLoadMoreListener { loadMoreList(binding) }
        // Starts the first load at once, which runs refreshList and so loads page 1.
        binding.floatingListView.refresh()

        binding.etReply.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(binding, v, actionId, event)
        }
        // Tapping the input drops any chosen target, so text typed after that tap posts as a
        // top-level comment.
        binding.etReply.setOnClickListener { v -> clearReplyTarget(v) }

        keyboardUtil = SoftKeyboardUtil()
        keyboardUtil.addSoftKeyboardListener(requireActivity(),
            object : SoftKeyboardUtil.OnSoftKeyboardChangeListener {
                override fun onSoftKeyBoardChange(softKeybardHeight: Int, visible: Boolean) {
                    // On hide the input and hint are reset. replyPid is kept while submitting,
                    // because submitReply clears the text and the keyboard may close before
                    // ReplySubscriber reads replyPid.
                    if (!visible) {
                        if (!submitting) {
                            replyPid = 0
                        }
                        binding.etReply.setText("")
                        binding.etReply.hint = "有爱评论，说点好听的~"
                    }
                }
            })

    }

    private fun closeDialog(view: View) {
        dismiss()
    }

    private fun refreshList(binding: FloatAppBarListBinding) {
        loadPage(binding, true)
    }

    private fun loadMoreList(binding: FloatAppBarListBinding) {
        loadPage(binding, false)
    }

    private fun onEditorAction(
        binding: FloatAppBarListBinding,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitReply(binding)
        }
        // Returns true for every action, so the input consumes non-send actions as well.
        return true
    }

    private fun clearReplyTarget(v: View) {
        replyPid = 0
        replyPosition = 0
        replyTarget = null
    }

    interface PostMainClickListener {
        fun onPidClick(position: Int, postReplyBean: PostReplyBean)
    }

    private fun submitReply(binding: FloatAppBarListBinding) {
        // The text is captured here before the field is cleared below, and it is passed on to
        // sendReply and ReplySubscriber.
        val content = binding.etReply.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.postShortRes(R.string.reply_content_not_empty_hint)
            return
        }

        //长度必须为大于等于10个字
        val length: Int = StringUtils.getDisplayWidth(content)
        if (length < 10) {
            ToastUtils.postShortRes(R.string.reply_content_minimum)
            return
        }

        // Set before the text is cleared and the check dialog runs, so a keyboard hide during
        // validation keeps the reply target.
        submitting = true
        binding.etReply.setText("")
        ValidateFragmentDialog.validate(
            context as FragmentActivity,
            "forum_post_reply"
        ) { bean -> sendReply(content, binding, bean) }
    }

    private fun sendReply(
        content: String,
        binding: FloatAppBarListBinding,
        validate: ValidateBean
    ) { //回复
        //请求数据
        val params = PostReplyParams()
        params.type = 1
        params.tid = tid
        params.content = content
        // With no positive pid, the comment is posted to thread tid at the top level.
        if (replyPid > 0) {
            params.pid = replyPid.toString()
        }
        params.validateBean = validate
        TServerImpl.putPostReply2(context, params)
            .subscribe(ReplySubscriber(this, binding, content))
    }

    private fun loadPage(binding: FloatAppBarListBinding, refresh: Boolean) {
        // A refresh restarts at page 1 and re-enables load-more that an earlier short page
        // switched off.
        if (refresh) {
            page = 1
            binding.floatingListView.setNoMore(false)
        }
        TServerImpl.getThreadReplies2(activity, tid, page, 1)
            .subscribe(object : ResponseObserver<List<PostReplyBean>>() {
                override fun onNext(postDetail: List<PostReplyBean>) {
                    // A page under 10 items is treated as the last one. For example, 7 items still
                    // advance page but set noMore, while 10 items move to the next page and leave
                    // load-more on.
                    if (postDetail.isNotEmpty()) {
                        UserTagCache.getInstance()
                            .loadUserInfos(postDetail) { o -> o.authorid.toString() }
                        adapter.addAll(postDetail, refresh)
                        binding.floatingListView.refreshComplete(postDetail.size)
                        page++
                        if (postDetail.size < 10) {
                            binding.floatingListView.refreshComplete(10, 10000, true)
                            binding.floatingListView.setNoMore(true)
                        }
                    } else {
                        // An empty page is still passed to the adapter with the refresh flag, and
                        // load-more is then switched off.
                        adapter.addAll(postDetail, refresh)
                        binding.floatingListView.refreshComplete(0)
                        binding.floatingListView.setNoMore(true)
                    }
                    super.onNext(postDetail)
                }

                override fun onComplete() {
                    super.onComplete()
                    // After each load, the empty hint and the list swap visibility depending on
                    // whether the adapter holds any data.
                    binding.cancelText.visibility =
                        if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
                    binding.floatingListView.visibility =
                        if (adapter.data.isNotEmpty()) View.VISIBLE else View.GONE
                }

                override fun onError(code: Int, message: String) {
                    // Ends the list's refresh or load state so the indicator does not stay visible
                    // after a failed request.
                    binding.floatingListView.refreshComplete(0)
                    super.onError(code, message)
                }
            })
    }
}
