/*
 * Binds diary feed items into cards for a two-column list, showing either the first video cover or
 * image, or a placeholder background with the post text when there is no media. Each card also
 * shows title, avatar, nickname and a like button. Tapping the like button calls the server, and
 * the LikeCallback or UnlikeCallback then changes the item's like fields and redraws that same
 * TextView through renderLike. Item, avatar and like taps are routed through companion helpers
 * that receive the adapter, so they can use its context.
 */
package com.evnotra.ivfassist.ui.bbs.post

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.GlideApp
import app.util.DensityUtil
import com.aliyun.vodplayer.R
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailHelper
import com.evnotra.ivfassist.ui.more.FavoriteListActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity
import com.evnotra.ivfassist.ui.video.VLogDetailActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.ScaleImageView
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.JsonElement
import java.util.Collections

class DiaryPostAdapter(
    context: Context
) : SimpleRecyclerAdapter<HomeFeedBean>(context, Collections.emptyList()) {

    override fun getItemResource(i: Int): Int = R.layout.item_iffd_post2

    /**
     * The four placeholder backgrounds for text-only posts; the random index in onBindHolder is 0
     * to 3, which matches this array's size.
     */
    private val placeholderIds = intArrayOf(
        R.drawable.pic_tianjiashuying_bg1,
        R.drawable.pic_tianjiashuying_bg2,
        R.drawable.pic_tianjiashuying_bg3,
        R.drawable.pic_tianjiashuying_bg4
    )
    /**
     * Maps an adapter position to the background chosen for it, so rebinding the same position
     * keeps the same background. A value of 0 means none has been chosen yet, because
     * SparseIntArray returns 0 for a missing key.
     */
    private val backgroundCache = SparseIntArray()

    /**
     * A refresh replaces the whole list and redraws every item; otherwise new items are appended
     * after the current end.
     */
    override fun addAll(elem: List<HomeFeedBean>, refresh: Boolean) {
        if (refresh) {
            data.clear()
            data.addAll(elem)
            notifyDataSetChanged()
        } else {
            // For example, with 10 items already loaded and 10 more arriving, this notifies an
            // insert at positions 10 to 19.
            val start = data.size
            data.addAll(elem)
            notifyItemRangeInserted(start, elem.size)
        }
    }

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, i: Int) {
        val bean = getItem(i) as HomeFeedBean
        val layoutBG = holder.getView(R.id.layout_bg) as ConstraintLayout
        val iv = holder.getView(R.id.iv) as ScaleImageView

        // A post counts as having media if it has any image or any video. Only the first entry is
        // used below.
        val hasMedia = bean.img_info.isNotEmpty() || bean.thread_video.isNotEmpty()
        if (!hasMedia) {
            iv.visibility = View.GONE
            layoutBG.visibility = View.VISIBLE
            // A background is picked at random only the first time a position is bound.
            if (backgroundCache[i] == 0) {
                backgroundCache.put(i, placeholderIds[(Math.random() * 4).toInt()])
            }
            layoutBG.setBackgroundResource(backgroundCache[i])
            holder.getTextView(R.id.tv).text = bean.message
        } else {
            layoutBG.visibility = View.GONE
            iv.visibility = View.VISIBLE

            val height: Int
            val width: Int
            val url: String
            // A video cover takes priority over images when a post has both.
            if (bean.thread_video.isNotEmpty()) {
                val bgPic = bean.thread_video[0]
                height = bgPic.cover_height
                width = bgPic.cover_width
                url = bgPic.cover
            } else {
                val bgPic = bean.img_info[0]
                height = bgPic.height
                width = bgPic.width
                url = bgPic.url
            }
            // The image is sized to half the screen width minus 12dp, and the height is scaled to
            // keep the source aspect ratio. Example: a 1080px screen at density 3 gives 540 - 36 =
            // 504px wide, so a 1000x1500 source gives a ratio of 0.504 and a height of 756px.
            val maxImageWidth = DensityUtil.screenWidth() / 2 - DensityUtil.dp(12f)
            val ratio = maxImageWidth.toFloat() / width
            val maxImageHeight = (height * ratio).toInt()
            iv.setInitSize(maxImageWidth, maxImageHeight)
            GlideApp.with(iv)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv)
        }

        val tvTitle = holder.getTextView(R.id.tv_title)
        tvTitle.text = bean.subject
        // An empty or null subject hides the title row.
        tvTitle.visibility = if (TextUtils.isEmpty(bean.subject)) View.GONE else View.VISIBLE

        val ivAvatar = holder.getImageView(R.id.iv_avatar)
        GlideApp.with(ivAvatar).load(bean.avatar).into(ivAvatar)
        ivAvatar.setOnClickListener { view ->
            openAuthorSpace(this, bean, view)
        }

        holder.getTextView(R.id.tv_nickname).text = bean.author

        val tvLike = holder.getTextView(R.id.iv_like)
        renderLike(tvLike, bean)
        tvLike.setOnClickListener { view ->
            onLikeClick(this, tvLike, bean, view)
        }
        holder.itemView.setOnClickListener { view ->
            onItemClick(bean, this, view)
        }
    }

    /**
     * On success, the server call's callback changes the bean's like count and state, then redraws
     * the given view.
     */
    private fun toggleLike(view: TextView, bean: HomeFeedBean) {
        // On the user's own post, the like button opens the favorite list for that post instead of
        // toggling a like.
        if (bean.authorid == PrefsUtil.getUid()) {
            //说明是自己的帖子
            FavoriteListActivity.launch(context, bean.tid)
            return
        }
        if (bean.hasPraised()) {
            TServerImpl.cancelPraisePost2(
                context, bean.tid, 0, bean.source
            ).subscribe(UnlikeCallback(bean, this, view))
        } else {
            TServerImpl.postPraisePost(
                context,
                bean.tid,
                0,
                bean.source,
                bean.getBucket_id()
            ).subscribe(LikeCallback(bean, this, view))
        }
    }

    /**
     * Shows the formatted count only when like is above zero; at zero the text is left empty. The
     * icon and text colour follow hasPraised().
     */
    private fun renderLike(
        tvLike: TextView,
        bean: HomeFeedBean
    ) {
        tvLike.text =
            if (bean.like > 0) "${PostDetailHelper.formatCount(bean.like)}" else ""
        tvLike.setCompoundDrawablesWithIntrinsicBounds(
            if (bean.hasPraised()) R.drawable.diary_ic_like_checked else R.drawable.diary_ic_like_normal,
            0, 0, 0
        )
        tvLike.setTextColor(Color.parseColor(if (bean.hasPraised()) "#FF738A" else "#666666"))
    }

    /**
     * Runs after a successful like request: it adds one to the count, sets my_like to 1 and
     * redraws the like view.
     */
    class LikeCallback(
        private val bean: HomeFeedBean,
        private val adapter: DiaryPostAdapter,
        private val view: TextView
    ) : ResponseObserver<JsonElement>() {
        override fun onNext(data: JsonElement) {
            UmengHelper.trackDataPost("点赞")
            bean.like = bean.like + 1
            bean.my_like = 1
            refreshLikeView(adapter, view, bean)
            super.onNext(data)
        }
    }

    class UnlikeCallback(
        private val bean: HomeFeedBean,
        private val adapter: DiaryPostAdapter,
        private val view: TextView
    ) : ResponseObserver<JsonElement>() {
        /**
         * Undoes a like locally once the cancel request succeeds, by taking one from the count and
         * clearing my_like.
         */
        override fun onNext(jsonElement: JsonElement) {
            bean.like = bean.like - 1
            bean.my_like = 0
            refreshLikeView(adapter, view, bean)
            super.onNext(jsonElement)
        }
    }

    companion object {
        private fun refreshLikeView(
            adapter: DiaryPostAdapter,
            view: TextView,
            bean: HomeFeedBean,
        ) {
            adapter.renderLike(view, bean)
        }

        private fun openAuthorSpace(
            adapter: DiaryPostAdapter,
            bean: HomeFeedBean,
            view: View,
        ) {
            UserSpaceActivity.launch(adapter.context, bean.authorid)
        }

        private fun onLikeClick(
            adapter: DiaryPostAdapter,
            view: TextView,
            bean: HomeFeedBean,
            view2: View,
        ) {
            adapter.toggleLike(view, bean)
        }

        /**
         * Ads are checked first, then VLogs. All other items open the post detail with their
         * source and bucket id.
         */
        private fun onItemClick(bean: HomeFeedBean, adapter: DiaryPostAdapter, view: View) {
            if (bean.isAD()) {
                //跳转到活动页面
                CommonActivity.openLink(adapter.context, bean.jump_link)
            } else if (bean.isVLog()) {
                VLogDetailActivity.start(adapter.context, bean.tid)
            } else {
                PostDetailFragment.startWithSource(
                    adapter.context,
                    bean.tid,
                    false,
                    bean.source,
                    bean.getBucket_id()
                )
            }
        }
    }
}
