/*
 * Shows one feed entry with a video as a list cell and handles its clicks, menu actions and
 * auto-play. setData fills the header, badges, title, topic, video, text and footer from a
 * HomeFeedBean. That bean is kept in mData and read again by every click handler and by play and
 * pause. The list's player control drives play and pause through ControlAble; both rebuild the
 * player from mData's first video, and needPlay decides whether they act at all. Read state and
 * like state are written back to the bean and PrefsUtil, stored counts for source 4 go to DbUtils,
 * and every removal the user confirms is reported through OnADCloseComfirmedListener.
 */
package com.evnotra.ivfassist.widget.listcells

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.media.GlideApp
import app.util.ToastUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.db.sync.PublishPost
import com.evnotra.ivfassist.db.utils.DbUtils
import com.evnotra.ivfassist.entity.Department
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.entity.ThreadVideo
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailHelper
import com.evnotra.ivfassist.ui.more.FavoriteListActivity
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity
import com.evnotra.ivfassist.ui.video.VLogDetailActivity
import com.evnotra.ivfassist.util.BlockUserHelper
import com.evnotra.ivfassist.util.ListVideoPlayerControl
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.TimeFormatter
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.util.UserTagCache
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment
import com.evnotra.lib.bznettools.BaseObserver
import com.google.gson.JsonElement
import app.binding.VideoPlayerBinding

/**
 * The view has no (Context, AttributeSet) constructor, so lint's ViewConstructor check is
 * suppressed; the view can only be built from code.
 */
@SuppressLint("ViewConstructor")
class VLogItemView(
    context: Context,
    private val onADCloseComfirmedListener: OnADCloseComfirmedListener?
) : ConstraintLayout(context), ListVideoPlayerControl.ControlAble {
    /**
     * The two-argument inflate attaches the layout's views directly to this ConstraintLayout, so
     * no extra wrapper view sits between them.
     */
    private val binding: VideoPlayerBinding = VideoPlayerBinding.inflate(
        LayoutInflater.from(context), this
    )
    /**
     * The currently bound bean; it stays null until the first non-null setData, and every handler
     * does nothing while it is null.
     */
    private var mData: HomeFeedBean? = null
    /**
     * Zero-based position stored by setListIndex; onItemClick reports it one-based, so position 0
     * is tracked as 1.
     */
    private var listIndex = 0


    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A tap anywhere on the row takes the same path as a tap on the video player: onItemClick.
        setOnClickListener { onItemClick() }
    }

    /**
     * Wraps a Kotlin lambda in the listener interface. With a null lambda the wrapper still exists
     * but does nothing, so this path never hands the primary constructor a null listener.
     */
    constructor(context: Context, onADCloseComfirmed: ((HomeFeedBean) -> Unit)?) : this(
        context,
        object : OnADCloseComfirmedListener {
            override fun onADCloseComfirmed(bean: HomeFeedBean) {
                onADCloseComfirmed?.invoke(bean)
            }
        }
    )

    /**
     * A null argument is ignored and the previous bean and views stay as they were. mData must be
     * assigned before the setters run, because setHeadInfo, setTitle and setContent read it for
     * the ad flag, the read state and the tid tag.
     */
    fun setData(data: HomeFeedBean?) {
        if (data == null) {
            return
        }
        mData = data

        // The header's right text is chosen in this order: ads get an empty string, pinned entries
        // get a fixed label, source 1 gets an empty string, and everything else gets a relative
        // time. For example, a plain entry with dateline 0 also shows an empty string.
        var rightText = if (data.isAD) {
            ""
        } else if (data.isTop) {
            "\u7f6e\u9876"
        } else if (data.source == 1) {
            ""
        } else {
            val timestamp = data.dateline
            if (timestamp > 0) TimeFormatter.formatRelativeTime(timestamp.toLong()) else ""
        }
        setHeadInfo(data.source, data.avatar, data.author, data.authorid, rightText, data.department)
        setTvEssence(data.source, data.isEssence)
        setTitle(data.subject)
        // A missing topic becomes an empty string, which makes setCategory hide the topic label.
        var topic = if (data.getTopic() == null) "" else data.getTopic().title
        setCategory(data.source, topic)
        val threadVideos: List<ThreadVideo> = data.thread_video
        setVLog(threadVideos)
        setContent(data.message)
        // Ads hide the footer and skip setFooter, so no counts are stored and no like listener is
        // set for them.
        if (data.isAD) {
            binding.firstLayout.visibility = GONE
        } else {
            binding.firstLayout.visibility = VISIBLE
            setFooter(data.tid, data.source, data.views, data.replies, data.like, data.hasPraised())
        }
    }

    /**
     * Only the first video is used. An empty list leaves whatever path and cover the player
     * already had. When needPlay is false the video surface is made invisible, so only the cover
     * shows.
     */
    private fun setVLog(threadVideos: List<ThreadVideo>) {
        if (threadVideos.isNotEmpty()) {
            val threadVideo = threadVideos[0]
            binding.videoPlayer.setVideoPath(threadVideo.url)
            binding.videoPlayer.setCover(threadVideo.cover)
        }
        binding.videoPlayer.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) = onItemClick()
        })
        binding.videoPlayer.setVideoViewVisibility(if (needPlay()) VISIBLE else INVISIBLE)
    }

    /**
     * The entry is marked read before the detail screen starts, so the text is already grey on
     * return. Counts are stored for source 4 through updateDB, and then the position is tracked
     * one-based.
     */
    private fun onItemClick() {
        mData?.let {
            applyReaded()
            VLogDetailActivity.start(context, it.tid)
            updateDB(it, TYPE_UPDATE_DB_ALL)
            UmengHelper.trackByType(mData!!.source, listIndex+1)
        }
    }

    /**
     * Acts only for source 4. The type picks which counts come from the bean, and the other count
     * is passed as 0; for example, TYPE_UPDATE_DB_LIKE with like 7 and replies 3 calls
     * setPublishPost(tid, 0, 7).
     */
    private fun updateDB(data: HomeFeedBean, type: Int) {
        if (data.source == 4) {
            var comment_count = 0
            var like_count = 0
            when (type) {
                TYPE_UPDATE_DB_COMMENT -> comment_count = data.replies
                TYPE_UPDATE_DB_LIKE -> like_count = data.like
                TYPE_UPDATE_DB_ALL -> {
                    comment_count = data.replies
                    like_count = data.like
                }
            }
            DbUtils.getInstance().setPublishPost(data.tid, comment_count, like_count);
        }
    }

    /**
     * Values for updateDB's type argument.
     */
    companion object {
        const val TYPE_UPDATE_DB_LIKE = 0
        const val TYPE_UPDATE_DB_COMMENT = 1
        const val TYPE_UPDATE_DB_ALL = 2
    }

    /**
     * Returns early when auto-play is off for this entry or the player is already playing.
     * Otherwise it destroys the player and rebuilds it from mData (path, cover, initView) before
     * starting it. Playback is always muted by setting both volumes to 0.
     */
    override fun play() {
        if (!needPlay()) {
            return
        }
        // 3: already playing
        if (binding.videoPlayer.getPlayerState() == 3) {
            return;
        }
        binding.videoPlayer.destroy()
        mData?.let {
            val threadVideos: List<ThreadVideo> = it.thread_video
            setVLog(threadVideos)
            binding.videoPlayer.initView()
        }
        binding.videoPlayer.play()
        binding.videoPlayer.setVolume(0f,0f)
    }

    /**
     * Returns true unconditionally, so the player control treats every cell of this type as having
     * a video, even when thread_video is empty.
     */
    override fun existsVideo(): Boolean {
        return true
    }

    /**
     * The fully-visible test is delegated to ListVideoPlayerControl and measured on the player
     * view alone, not on the whole row.
     */
    override fun isPlayerViewCompleteVisible(): Boolean {
        return ListVideoPlayerControl.isFullyVisible(binding.videoPlayer)
    }

    /**
     * Pausing tears the player down and rebuilds it idle from mData, so the cell goes back to
     * showing its cover. It does nothing when needPlay is false, matching play.
     */
    override fun pause() {
        if (!needPlay()) {
            return
        }
        binding.videoPlayer.destroy()
        mData?.let {
            val threadVideos: List<ThreadVideo> = it.thread_video
            setVLog(threadVideos)
            binding.videoPlayer.initView()
        }
    }

    /**
     * The avatar is loaded circle-cropped with a placeholder, and user tags are looked up by
     * author id. label2 is the menu trigger and shows only for ads or source 1; it carries text
     * only for ads. Its click handler captures the bean bound at this moment.
     */
    private fun setHeadInfo(source: Int, avatar: String, author: String, authorid: Int, dateStr: String, department: Department?) {
        GlideApp.with(binding.fourthImage).load(avatar).circleCrop().placeholder(R.drawable.default_user_icon).into(binding.fourthImage)
        binding.label8.text = author
        UserTagCache.getInstance().setUserTags(binding.thirdLayout, authorid)
        binding.label9.text = dateStr
        mData?.let { data ->
            binding.label2.visibility = if (data.isAD || source == 1) VISIBLE else GONE
            binding.label2.text = if (data.isAD) "\u5e7f\u544a" else ""
            binding.label2.setOnClickListener { doClickRight(data) }
        }
        val url = department?.iconImg
        // The department icon shows only when the department exists and has a non-empty icon URL;
        // otherwise the image is hidden so a recycled row does not keep an old icon.
        if (department != null && url != null && url.isNotEmpty()) {
            GlideApp.with(binding.firstImage).load(department.iconImg).into(binding.firstImage)
            binding.firstImage.visibility = View.VISIBLE
        } else {
            binding.firstImage.visibility = View.GONE
        }
        // Source 4 entries do not set a click listener that opens the author's space.
        if (source != 4) {
            binding.label8.setOnClickListener {
                if (mData != null) {
                    UserSpaceActivity.launch(context, authorid)
                }
            }
        }
    }

    /**
     * The branches are checked in priority order: fixed ads, then other ads, then ordinary
     * threads. Fixed ads are recorded with addClosedTid, the same store used for hidden threads,
     * while other ads use addClosedAd. Each confirmed choice reports the bean through the
     * listener. The context must be a FragmentActivity, or the cast throws.
     */
    private fun doClickRight(data: HomeFeedBean) {
        if (data.isFixedAD) {
            BottomListDialogFragment.showList(
                (context as FragmentActivity).supportFragmentManager, null, listOf("\u5c4f\u853d\u8be5\u5e7f\u544a")
            ) { _, _, _, _ ->
                ToastUtils.postShort("\u5df2\u4e3a\u60a8\u5c4f\u853d\u8be5\u5185\u5bb9")
                PrefsUtil.addClosedTid(data.tid)
                onADCloseComfirmedListener?.onADCloseComfirmed(data)
            }
        } else if (data.isAD) {
            BottomListDialogFragment.showList(
                (context as FragmentActivity).supportFragmentManager, null, listOf("\u5c4f\u853d\u8be5\u5e7f\u544a")
            ) { _, _, _, _ ->
                val toast = Toast.makeText(
                    context,
                    "\u8be5\u5e7f\u544a72\u5c0f\u65f6\u5185\u4e0d\u4f1a\u518d\u51fa\u73b0\n\u611f\u8c22\u60a8\u7684\u53cd\u9988",
                    Toast.LENGTH_SHORT
                )
                // Toast.view can be null, in which case the message keeps its default alignment
                // instead of being centered.
                toast?.view?.findViewById<TextView>(android.R.id.message)?.gravity = Gravity.CENTER
                toast?.show()
                PrefsUtil.addClosedAd(data.tid)
                onADCloseComfirmedListener?.onADCloseComfirmed(data)
            }
        } else {
            // Own threads can only be hidden; others also offer "not interested" and blocking the author
            val items = if (data.authorid == PrefsUtil.getUid()) {
                listOf("\u5c4f\u853d\u8be5\u4e3b\u9898")
            } else {
                listOf("\u4e0d\u611f\u5174\u8da3", "\u5c4f\u853d\u8be5\u4e3b\u9898", "\u62c9\u9ed1\u8be5\u7528\u6237")
            }
            // The chosen item is matched by string equality against the same literals used to
            // build the list, so changing a label in one place requires changing it in the other.
            BottomListDialogFragment.showList(
                (context as FragmentActivity).supportFragmentManager, null, items
            ) { _, _, item, _ ->
                when (item) {
                    "\u4e0d\u611f\u5174\u8da3" -> {
                        ToastUtils.postShort("\u5c06\u51cf\u5c11\u7c7b\u4f3c\u5185\u5bb9\u7684\u63a8\u8350")
                        // The bucket id is sent as the channel only for source 1; every other
                        // source sends 0. The request's result is not awaited, and the listener is
                        // called right away.
                        val channel = if (data.source == 1) data.bucket_id else 0
                        TServerImpl.submitNoInterested2(context, data.tid.toLong(), channel).subscribe(
                            BaseObserver()
                        )
                        onADCloseComfirmedListener?.onADCloseComfirmed(data)
                    }

                    "\u5c4f\u853d\u8be5\u4e3b\u9898" -> {
                        ToastUtils.postShort("\u5df2\u4e3a\u60a8\u5c4f\u853d\u8be5\u4e3b\u9898")
                        PrefsUtil.addClosedTid(data.tid)
                        onADCloseComfirmedListener?.onADCloseComfirmed(data)
                    }

                    "\u62c9\u9ed1\u8be5\u7528\u6237" -> BlockUserHelper.showBlockDialog(
                        (context as FragmentActivity).supportFragmentManager, data.author, data.authorid
                    ) { onADCloseComfirmedListener?.onADCloseComfirmed(data) }
                }
            }
        }
    }

    /**
     * The label is hidden for source 3 or an empty topic. The click listener is set either way.
     */
    private fun setCategory(source: Int, categoryStr: String) {
        binding.label1.visibility = if (source != 3 && !TextUtils.isEmpty(categoryStr)) VISIBLE else GONE
        binding.label1.text = categoryStr
        binding.label1.setOnClickListener { doTvCategoryClicked() }
    }

    /**
     * This handler can only fire while label1 is visible, which requires a non-empty topic title,
     * so the bean's topic is present here.
     */
    private fun doTvCategoryClicked() {
        mData?.let {
            TopicDetailActivity.launch(context, it.topic.topic_id)
            updateDB(it, TYPE_UPDATE_DB_ALL)
        }
    }
    /**
     * The text color is set on every bind, grey for read entries and black otherwise, because
     * recycled rows keep their previous color.
     */
    private fun setTitle(title: String) {
        if (!TextUtils.isEmpty(title)) {
            binding.label10.visibility = VISIBLE
            val color = if (mData?.isHasReaded == true) "#999999" else "#000000"
            binding.label10.setTextColor(Color.parseColor(color))
            binding.label10.text = title
        } else {
            binding.label10.visibility = GONE
        }
    }
    /**
     * Source 1 shows the essence badge in thirdImage and every other source uses secondImage; the
     * unused image is always hidden.
     */
    private fun setTvEssence(source: Int, isEssence: Boolean) {
        if (source == 1) {
            binding.thirdImage.visibility = if (isEssence) VISIBLE else GONE
            binding.secondImage.visibility = GONE
        } else {
            binding.thirdImage.visibility = GONE
            binding.secondImage.visibility = if (isEssence) VISIBLE else GONE
        }
    }

    /**
     * The text color follows the same read rule as setTitle. The truncation check runs in post,
     * after layout: label11 shows only when the last line is ellipsized and the tag matches
     * mData's tid when the check runs. If layout is still null, the ellipsis count counts as 0 and
     * the marker is hidden.
     */
    private fun setContent(content: String) {
        binding.label5.visibility = if (TextUtils.isEmpty(content)) GONE else VISIBLE
        val color = if (mData?.isHasReaded == true) "#999999" else "#000000"
        binding.label5.setTextColor(Color.parseColor(color))
        binding.label5.text = content

        // The tag lets the posted check skip a view that has been rebound to another thread meanwhile
        binding.label5.tag = mData?.tid.toString()
        binding.label5.post {
            var isValidView: Boolean
            val ellipsisCount = binding.label5.layout?.getEllipsisCount(binding.label5.lineCount - 1) ?: 0
            isValidView = ellipsisCount > 0
            isValidView = if (isValidView) {
                mData?.tid.toString() == binding.label5.tag
            } else {
                false
            }
            binding.label11.visibility = if (isValidView) VISIBLE else GONE
        }
    }

    /**
     * For source 4 the current counts are compared with those stored in the database. For example,
     * stored 5 replies and now 8 gives a badge of 3. On the first sighting the counts are stored
     * instead, so both badges stay hidden. The view count shows its formatted value, or a default
     * when it is 0: "0" for source 4 and a fixed label otherwise.
     */
    private fun setFooter(
            tid: Int,
            source: Int,
            views: Int,
            replies: Int,
            like: Int,
            hasPraised: Boolean
    ) {
        var defaultStr = "\u67e5\u770b"
        if (source == 4) {
            // Own post: show how many comments and likes were added since the stored counts
            var replyIncrease = 0
            var likeIncrease = 0

            val post: PublishPost? = DbUtils.getInstance().queryPublishPost(tid)
            if (post != null) {
                replyIncrease = replies - post.comment_count
                likeIncrease = like - post.like_count
            } else {
                DbUtils.getInstance().setPublishPost(tid, replies, like)
            }

            setCommentIncreaseCount(replyIncrease)
            setLikeIncreaseCount(likeIncrease)

            defaultStr = "0"
        }
        binding.label12.text = if (views > 0) PostDetailHelper.formatCount(views) else defaultStr

        // Replies are shown raw and likes are formatted; both are left blank when they are 0.
        binding.label3.text = if (replies > 0) "" + replies else ""
        binding.label6.text = if (like > 0) PostDetailHelper.formatCount(like) else ""

        val drawableId = if (hasPraised) R.drawable.xml_likenum else R.drawable.xml_unlikenum
        binding.label6.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        val color = if (hasPraised) "#FF738A" else "#666666"
        binding.label6.setTextColor(Color.parseColor(color))
        binding.secondLayout.setOnClickListener { doTvLikeClicked() }
    }

    /**
     * The author of a post opens its favorite list instead of toggling the like. For everyone
     * else, the toggle direction comes from hasPraised, and the count changes by one from the bean
     * only after the server responds. If the row has been rebound to another bean by then, only
     * the captured bean is updated, so its next bind shows the new state.
     */
    private fun doTvLikeClicked() {
        val data = mData ?: return
        applyReaded()
        if (data.authorid == PrefsUtil.getUid()) {
            FavoriteListActivity.launch(context, data.tid)
        } else {
            var likeInt: Int
            if (data.hasPraised()) {
                val favId = 0
                TServerImpl.cancelPraisePost2(context, data.tid, favId, data.source).subscribe(object : ResponseObserver<JsonElement>() {
                    @SuppressLint("SetTextI18n")
                    override fun onNext(jsonElement: JsonElement) {
                        likeInt = data.like - 1
                        if (data === mData) {
                            updateLikeStatus(likeInt, false)
                        } else {
                            data.my_like = 0
                            data.like = likeInt
                        }
                        super.onNext(jsonElement)
                    }
                })
            } else {
                val authorid = 0
                TServerImpl.postPraisePost(context, data.tid, authorid, data.source, data.bucket_id).subscribe(
                    object : ResponseObserver<JsonElement>() {
                        @SuppressLint("SetTextI18n")
                        override fun onNext(jsonElement: JsonElement) {
                            UmengHelper.trackDataPost("\u70b9\u8d5e")
                            likeInt = data.like + 1
                            if (data === mData) {
                                updateLikeStatus(likeInt, true)
                            } else {
                                data.my_like = 1
                                data.like = likeInt
                            }
                            super.onNext(jsonElement)
                        }
                    }
                )
            }
        }
        // This runs right after the request is started, outside the observers, so it stores the
        // bean's like count as it is at that moment, whatever the server returns.
        updateDB(data, TYPE_UPDATE_DB_LIKE)
    }

    /**
     * Marks the current thread as read and greys out its title and content.
     */
    private fun applyReaded() {
        mData?.let {
            // The read mark is stored under the tid as a string, and the bean's flag is set so
            // that later binds grey the title and content too.
            PrefsUtil.markPostRead(it.tid.toString())
            it.isHasReaded = true
        }
        binding.label5.setTextColor(Color.parseColor("#999999"))
        binding.label10.setTextColor(Color.parseColor("#999999"))
    }

    private fun setCommentIncreaseCount(count: Int) {
        // Zero and negative differences both hide the badge.
        if (count > 0) {
            binding.label4.visibility = VISIBLE
            binding.label4.text = count.toString()
        } else {
            binding.label4.visibility = GONE
        }
    }

    private fun setLikeIncreaseCount(count: Int) {
        // As with the comment badge, the like badge shows only for a positive increase.
        if (count > 0) {
            binding.label7.visibility = VISIBLE
            binding.label7.text = count.toString()
        } else {
            binding.label7.visibility = GONE
        }
    }

    /**
     * Uses the same like styling as setFooter, and writes my_like and like into the bound bean so
     * later binds read the new values.
     */
    private fun updateLikeStatus(likeInt: Int, hasPraised: Boolean) {
        binding.label6.text = if (likeInt > 0) "" + PostDetailHelper.formatCount(likeInt) else ""
        val drawableId = if (hasPraised) R.drawable.xml_likenum else R.drawable.xml_unlikenum
        binding.label6.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        val color = if (hasPraised) "#FF738A" else "#666666"
        binding.label6.setTextColor(Color.parseColor(color))
        mData?.let {
            if (hasPraised) {
                it.run {
                    my_like = 1
                    like = likeInt
                }
            } else {
                it.run {
                    my_like = 0
                    like = likeInt
                }
            }
        }
    }

    // Own posts (source 4) never auto-play; feed videos (source 1) may be flagged not to auto-play
    private fun needPlay(): Boolean {
        // The result is negated. Source 4 gives false, and source 1 with the no-auto-play flag
        // gives false; any other case, including a null mData, gives true.
        return !if (mData?.source == 4){
            true
        }else{
            (mData?.source == 1 && mData?.isHomeFeedVideoNotAutoPlay == true)
        }
    }

    /**
     * Must be called on every rebind, because onItemClick reports whatever index was stored last.
     */
    fun setListIndex(listIndex: Int) {
        this.listIndex = listIndex
    }

    /**
     * Receives the bean whenever the user confirms hiding, dismissing or blocking this entry, or
     * blocking its author.
     */
    interface OnADCloseComfirmedListener {
        fun onADCloseComfirmed(bean: HomeFeedBean)
    }
}
