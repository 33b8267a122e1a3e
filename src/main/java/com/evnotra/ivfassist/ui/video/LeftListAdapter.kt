/*
 * Adapts a list of posts into full-width video pages and turns horizontal drags on a page into
 * resizing of the recycler view, revealing a 75dp strip on its right. Each touch goes through
 * onItemTouch to one shared GestureDetector. Its handler binds to the touched holder, shrinks or
 * widens rvLeft while the finger moves, and snaps it open or closed on release. The shared
 * rightListShown flag decides which overlay views are shown, both at bind time and during
 * gestures. The listener is told of state changes, bottom alpha and leftward starts. Like, share,
 * delete and reply actions go to server calls whose observers update the bean and views.
 */
package com.evnotra.ivfassist.ui.video

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.ivfassist.http.LoadingTransformer
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailHelper
import com.evnotra.ivfassist.ui.more.FavoriteListActivity
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity
import com.evnotra.ivfassist.util.BottomActionMenus
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.widget.dialog.BBSBottomActionDialogFragment.ActionItem2
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.evnotra.lib.utilandview.view.CircleImageView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import kotlin.math.abs
import app.media.GlideApp
import app.util.DensityUtil

/**
 * des:视频左边布局adapter、
 */
class LeftListAdapter(
    private val fragmentActivity: FragmentActivity,
    private val rvLeft: LRecyclerView
) : SimpleRecyclerAdapter<PostMainFloorBean>(fragmentActivity, emptyList<PostMainFloorBean>()) {

    /**
     * Screen width in pixels; rvLeft at this width counts as closed, and 75dp less counts as the
     * right list being shown.
     */
    private val containerWidth: Int = DensityUtil.getScreenWidth()

    /**
     * recylerview 手势处理
     */
    private val gestureHandler = GestureHandler()
    /**
     * True while the right list is shown; onBindHolder hides the content, topic and right column
     * of each bound item when it is set, and within this class only updateLayout changes it.
     */
    var rightListShown = false

    /**
     * One detector serves all items; it works on whichever holder onItemTouch bound last.
     */
    private val gestureDetector = GestureDetector(context, gestureHandler)
    private var listener: OnGestureListenerListener? = null

    /**
     * When false, onItemTouch still consumes every touch but feeds none to the detector, so taps
     * and drags do nothing.
     */
    var touchEnabled = true

    /**
     * Starts rvLeft at full screen width so the closed state matches containerWidth, which
     * updateLayout and onScroll measure against.
     */
    init {
        val layoutParams = rvLeft.layoutParams
        layoutParams.width = containerWidth
        rvLeft.layoutParams = layoutParams
    }

    /**
     * A count of zero or less shows no text; praised switches both the top drawable and the text
     * colour.
     */
    private fun setLikeStyle(view: TextView, likeCount: Int, praised: Boolean) {
        view.text = if (likeCount > 0) PostDetailHelper.formatCount(likeCount) else ""
        view.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (praised) R.drawable.ic_vlog_like2 else R.drawable.ic_vlog_like,
            0,
            0
        )
        view.setTextColor(Color.parseColor(if (praised) "#F84860" else "#FFFFFF"))
    }


    /**
     * The dialog's button callback reports whether cancel was pressed, and deletePost ignores that
     * case; the context must be a FragmentActivity.
     */
    private fun showDeleteDialog(context: Context, tid: Int, fid: Int) {
        val dialogFragment = CommonDialogFragment()
        dialogFragment.setMessage("确认删除此帖子?")
            .setCancelText("取消")
            .setConfirmText("删除")
            .setOnButtonClickListener { dialog, cancel ->
                deletePost(context, tid, fid, dialog, cancel)
            }
        Tools.showDialogFragment(context as FragmentActivity, dialogFragment, "deletePost")
    }

    private fun deletePost(
        context: Context,
        tid: Int,
        fid: Int,
        dialog: CommonDialogFragment,
        cancel: Boolean
    ) {
        // Cancel was pressed, so no request is sent.
        if (cancel) return
        // Deletes the post as a "thread" by tid and fid; the context must also be an Activity, and
        // on success DeletePostObserver finishes it.
        TServerImpl.deletePost2(context, "thread", tid, fid)
            .compose(LoadingTransformer(context as Activity))
            .subscribe(DeletePostObserver(context))
    }

    /**
     * The author cannot like their own post: tapping opens the favorites list for it instead.
     * Otherwise the like state toggles, and the bean and view change only when the server call
     * succeeds, inside the observers.
     */
    private fun onLikeClicked(view: TextView, bean: PostMainFloorBean) {
        if (bean.authorid == PrefsUtil.getUid()) {
            FavoriteListActivity.launch(context, bean.tid)
        } else if (bean.hasPraised()) {
            TServerImpl.cancelPraisePost2(context, bean.tid, 0, 0)
                .subscribe(LikeCancelObserver(bean, this, view))
        } else {
            TServerImpl.postPraisePost(context, bean.tid, 0, 0, 0)
                .subscribe(LikeObserver(bean, this, view))
        }
    }

    /**
     * The second argument tells the menu whether the current user wrote the post.
     */
    private fun showShareDialog(bean: PostMainFloorBean) {
        BottomActionMenus.showShareMenuWithDelete(
            fragmentActivity.supportFragmentManager, bean.authorid == PrefsUtil.getUid()
        ) { dialog: DialogFragment, view: View, item: ActionItem2 ->
            onShareItemSelected(
                bean,
                dialog,
                view,
                item
            )
        }
    }

    /**
     * Dispatches on the item's title text, so these strings must match the menu's titles exactly;
     * an unmatched title runs no branch. Whatever was picked, the post's share count is then
     * posted and the menu dismissed.
     */
    private fun onShareItemSelected(
        postDetail: PostMainFloorBean,
        dialog: DialogFragment,
        view: View,
        item: ActionItem2
    ) {
        val title = item.title
        when (title) {
            "微信好友" -> PostDetailHelper.shareFloor(
                context,
                true,
                postDetail.tid,
                Wechat.NAME,
                postDetail
            )
            "复制链接" -> PostDetailHelper.copyToClipboard(
                PostDetailHelper.getPostUrl(
                    postDetail.tid,
                    postDetail.fid
                )
            )
            "朋友圈" -> PostDetailHelper.shareFloor(
                context,
                true,
                postDetail.tid,
                WechatMoments.NAME,
                postDetail
            )
            "新浪微博" -> PostDetailHelper.shareFloor(
                context,
                true,
                postDetail.tid,
                SinaWeibo.NAME,
                postDetail
            )
            "QQ好友" -> PostDetailHelper.shareFloor(
                context,
                true,
                postDetail.tid,
                QQ.NAME,
                postDetail
            )
            "QQ空间" -> PostDetailHelper.shareFloor(
                context,
                true,
                postDetail.tid,
                QZone.NAME,
                postDetail
            )
            "删除" -> showDeleteDialog(context, postDetail.tid, postDetail.fid)
        }

        TServerImpl.postThreadShareCount(context, postDetail.tid)
            .subscribe(ShareActionObserver())
        dialog.dismiss()
    }

    private fun openAuthorSpace(bean: PostMainFloorBean, view: View) {
        UserSpaceActivity.launch(context, bean.authorid)
    }

    private fun onShareClicked(bean: PostMainFloorBean, view: View) {
        showShareDialog(bean)
    }


    private fun onLikeButtonClick(tvLike: TextView, bean: PostMainFloorBean, view: View) {
        onLikeClicked(tvLike, bean)
    }

    private fun onReplyClicked(bean: PostMainFloorBean, view: View) {
        VLogReplyDialogFragment.show(
            fragmentActivity.supportFragmentManager,
            bean.tid
        )
    }

    private fun onTopicClicked(topic: PostMainFloorBean.TopicEntity, view: View) {
        TopicDetailActivity.launch(context, topic.topic_id)
    }

    /**
     * Binds the shared gesture handler to this holder before each event so its lateinit views are
     * set when the detector fires callbacks. Release or cancel snaps the layout open or closed.
     * Returns true in every case, consuming the touch even when touchEnabled is false.
     */
    private fun onItemTouch(
        holder: RecyclerViewHolder,
        bean: PostMainFloorBean,
        view: View,
        event: MotionEvent
    ): Boolean {
        if (touchEnabled) {
            gestureHandler.bindHolder(holder, bean)
            gestureDetector.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                gestureHandler.updateLayout()
            }
        }
        return true
    }

    /**
     * Leaves only the item at index: items after it are removed first, then those before it, each
     * with a matching range notification. With 5 items and index 2, items 3 and 4 go (range 3, 2),
     * then items 0 and 1 (range 0, 2), leaving one item at position 0.
     */
    fun removeItemsAround(index: Int) {
        if (index + 1 < data.size) {
            val subList = ArrayList(data.subList(index + 1, data.size))
            data.removeAll(subList)
            notifyItemRangeRemoved(index + 1, subList.size)
        }
        if (index > 0) {
            // Caps the prefix at the current size, so an index past the end clears the whole list.
            val endIndex = if (index >= data.size) data.size else index
            val preItems = ArrayList(data.subList(0, endIndex))
            if (preItems.isNotEmpty()) {
                data.removeAll(preItems)
                notifyItemRangeRemoved(0, preItems.size)
            }
        }
    }

    fun setListener(listener: OnGestureListenerListener) {
        this.listener = listener
    }


    override fun getItemResource(position: Int): Int {
        return R.layout.item_left_video
    }

    override fun onBindHolder(
        holder: RecyclerViewHolder,
        position: Int,
    ) {
        // Views are recycled, so every listener and text below is set anew on each bind.
        val vLogPlayer = holder.getView<VideoPlayer>(R.id.vLogPlayer)
        val llRight = holder.getView<LinearLayout>(R.id.llRight)
        val ivAvatar = holder.getView<CircleImageView>(R.id.iv_avatar)
        val tvShare = holder.getView<TextView>(R.id.tv_share)
        val tvLike = holder.getView<TextView>(R.id.tvLike)
        val tvReply = holder.getView<TextView>(R.id.tv_reply)
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val tvTopic = holder.getView<TextView>(R.id.tvTopic)
        val item = getItem(position)
        val postBean = item as PostMainFloorBean

        GlideApp.with(ivAvatar).load(postBean.avatar).into(ivAvatar)
        ivAvatar.setOnClickListener { view: View ->
            openAuthorSpace(
                postBean, view
            )
        }

        tvShare.text = if (postBean.sharetimes > 0) {
            PostDetailHelper.formatCount(postBean.sharetimes)
        } else {
            "分享"
        }
        tvShare.setOnClickListener { view: View ->
            onShareClicked(
                postBean,
                view
            )
        }

        setLikeStyle(tvLike, postBean.like, postBean.hasPraised())
        tvLike.setOnClickListener { view: View ->
            onLikeButtonClick(
                tvLike,
                postBean,
                view
            )
        }

        tvReply.text = if (postBean.replies > 0) {
            PostDetailHelper.formatCount(postBean.replies)
        } else {
            "评论"
        }
        tvReply.setOnClickListener { view: View ->
            onReplyClicked(
                postBean,
                view
            )
        }
        vLogPlayer.initView()
        // Cleared before the loop because a recycled view keeps its old text and a post may have
        // no text message; when several video or text messages exist, the last of each wins.
        tvContent.text = ""
        for (message in postBean.message) {
            when (message.type) {
                "video" -> {
                    vLogPlayer.setLooping(true)
                    vLogPlayer.setVideoPath(message.content)
                    vLogPlayer.setCover(message.cover)
                }
                "text" -> tvContent.text = message.content
            }
        }
        // Text and listener are reset so a post with no topic, or an empty one, shows a blank
        // topic that does nothing when tapped.
        tvTopic.text = ""
        tvTopic.setOnClickListener(null)
        val topic = postBean.topic
        topic?.let {
            if (topic.isEmpty()) {
                tvTopic.text = ""
            } else {
                tvTopic.run {
                    text = "#${topic.title}#"
                    setOnClickListener {
                        onTopicClicked(
                            topic,
                            it
                        )
                    }
                }
            }
        }
        // Newly bound items follow the current rightListShown state, matching what setViewsVisible
        // did to items already on screen.
        tvTopic.visibility = if (rightListShown) View.GONE else View.VISIBLE
        tvContent.visibility = if (rightListShown) View.GONE else View.VISIBLE
        llRight.visibility = if (rightListShown) View.GONE else View.VISIBLE


        // Every touch on the item goes through onItemTouch, which consumes it.
        holder.itemView.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            onItemTouch(
                holder,
                postBean,
                view,
                motionEvent
            )
        }

    }

    /**
     * Routes single adds through addPostBean so the insertion at the end is notified.
     */
    override fun add(t: PostMainFloorBean) {
        addPostBean(t)
    }

    /**
     * An empty list returns early; otherwise the new items are notified as one range starting at
     * the old size.
     */
    override fun addAll(elem: List<PostMainFloorBean>) {
        if (elem.isEmpty()) return
        val oldSize = data.size
        data.addAll(elem)
        notifyItemRangeInserted(oldSize, elem.size)
    }


    /**
     * When isClear is set, clears through the base removeAll before appending.
     */
    override fun addAll(elem: List<PostMainFloorBean>, isClear: Boolean) {
        if (isClear) removeAll()
        addAll(elem)
    }

    fun addPostBean(postBean: PostMainFloorBean) {
        data.add(postBean)
        notifyItemInserted(data.size - 1)
    }

    /**
     * Reverses removeItemsAround: expects data to hold only myData[index], appends the items after
     * it (notified from position 1), then prepends those before it at 0. With 5 items and index 2,
     * items 3 and 4 land at positions 1 and 2, then items 0 and 1 go in at 0, restoring order 0 to
     * 4.
     */
    fun insertAround(index: Int, myData: ArrayList<PostMainFloorBean>) {
        if (index + 1 < myData.size) {
            val subList = ArrayList(myData.subList(index + 1, myData.size))
            data.addAll(subList)
            notifyItemRangeInserted(1, subList.size)
        }
        if (index > 0) {
            val preItems = ArrayList(myData.subList(0, index))
            data.addAll(0, preItems)
            notifyItemRangeInserted(0, preItems.size)
        }
    }

    /**
     * onStateChange fires only when rightListShown actually flips. onBottomAlpha reports the open
     * fraction during drags and 0 or 1 after a snap. onStartLeftScroll fires at most once per
     * gesture while the right list is hidden.
     */
    interface OnGestureListenerListener {
        fun onStateChange(isShowRightList: Boolean)
        fun onBottomAlpha(alpha: Float)

        fun onStartLeftScroll()
    }

    private inner class GestureHandler : GestureDetector.SimpleOnGestureListener() {
        /**
         * Set by the first leftward scroll of a gesture and reset in updateLayout on release, so
         * onStartLeftScroll is called once per gesture.
         */
        private var leftScrollStarted = false
        /**
         * These views and the post must be set by bindHolder before any detector callback reads
         * them.
         */
        private lateinit var videoPlayer: VideoPlayer
        private lateinit var tvLike: TextView
        private lateinit var llRight: LinearLayout
        private lateinit var tvContent: TextView
        private lateinit var tvTopic: TextView
        private lateinit var postDetail: PostMainFloorBean

        /**
         * isGone true hides the content, topic and right column; false shows them.
         */
        private fun setViewsVisible(isGone: Boolean) {
            tvContent.visibility = if (isGone) View.GONE else View.VISIBLE
            llRight.visibility = if (isGone) View.GONE else View.VISIBLE
            tvTopic.visibility = if (isGone) View.GONE else View.VISIBLE
        }


        fun bindHolder(holder: RecyclerViewHolder, postDetail: PostMainFloorBean) {
            this.postDetail = postDetail
            videoPlayer = holder.getView(R.id.vLogPlayer)
            tvLike = holder.getView(R.id.tvLike)
            llRight = holder.getView(R.id.llRight)
            tvContent = holder.getView(R.id.tvContent)
            tvTopic = holder.getView(R.id.tvTopic)
        }

        /**
         * Snaps on release, using half the open width as the threshold. The width is first capped
         * at containerWidth, since a rightward drag can overshoot it. A gap over 37.5dp then opens
         * to containerWidth minus 75dp, and a smaller gap closes to full width. With 75dp at 150px
         * on a 1080px screen, a width of 1000 leaves an 80px gap, over 75, so the width becomes
         * 930.
         */
        fun updateLayout() {
            leftScrollStarted = false
            val layoutParams = rvLeft.layoutParams
            var width = layoutParams.width
            if (width > containerWidth) width = containerWidth
            if (containerWidth - width > DensityUtil.dip2px(37.5f)) {
                layoutParams.width = containerWidth - DensityUtil.dip2px(75f)
                rvLeft.layoutParams = layoutParams
                setViewsVisible(true)
                if (!rightListShown) {
                    rightListShown = true
                    listener?.onStateChange(true)
                }
                listener?.onBottomAlpha(1f)
            } else {
                layoutParams.width = containerWidth
                rvLeft.layoutParams = layoutParams
                setViewsVisible(false)
                if (rightListShown) {
                    rightListShown = false
                    listener?.onStateChange(false)
                }
                listener?.onBottomAlpha(0f)
            }
        }

        /**
         * Double tap only ever likes: on the author's own post or an already liked one it does
         * nothing, so it never unlikes or opens the favorites list. Clicking tvLike reuses the
         * like button's listener.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (postDetail.authorid != PrefsUtil.getUid()) {
                if (!postDetail.hasPraised()) {
                    tvLike.performClick()
                }
            }
            return super.onDoubleTap(e)
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Only mostly horizontal scrolls resize the list.
            if (abs(distanceX) > abs(distanceY)) {
                val layoutParams = rvLeft.layoutParams
                // A positive distanceX means the finger moved left since the last event; the list
                // shrinks while the gap is under 75dp, so the last step may pass that slightly.
                if (distanceX > 0) {
                    if (containerWidth - layoutParams.width < DensityUtil.dip2px(75f)) {
                        layoutParams.width -= distanceX.toInt()
                        rvLeft.layoutParams = layoutParams
                        setViewsVisible(true)
                        if (!leftScrollStarted) {
                            if (!rightListShown) {
                                leftScrollStarted = true
                                listener?.onStartLeftScroll()
                            }
                        }
                    }
                } else {
                    // Moving right widens the list only while it is narrower than the screen; at
                    // full width the overlay views are shown again.
                    if (containerWidth - layoutParams.width > 0) {
                        layoutParams.width -= distanceX.toInt()
                        rvLeft.layoutParams = layoutParams
                        setViewsVisible(true)
                    } else {
                        setViewsVisible(false)
                    }
                }
                // Open fraction is the gap divided by 75dp: 0 at full width and 1 when fully open.
                // For example, a 75px gap with 75dp at 150px gives 0.5.
                val alpha: Float =
                    ((containerWidth - layoutParams.width)
                        .toFloat()) / DensityUtil.dip2px(75f)
                listener?.onBottomAlpha(alpha)
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }


        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A player state of 3 pauses playback; any other state starts it.
            if (3 == (videoPlayer.getPlayerState())) {
                videoPlayer.pause()
            } else {
                videoPlayer.play()
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    companion object {
        /**
         * Lets the like observers restyle a view through the adapter's private setLikeStyle.
         */
        fun updateLike(adapter: LeftListAdapter, view: TextView, likeCount: Int, praised: Boolean) {
            adapter.setLikeStyle(view, likeCount, praised)
        }
    }


}
