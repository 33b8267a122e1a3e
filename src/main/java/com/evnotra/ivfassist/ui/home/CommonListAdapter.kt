/*
 * Feeds a RecyclerView of home feed items as placeholder, topic, video, vlog or ordinary post
 * rows. replaceData prepends fresh items and keeps one placeholder row between them and the older
 * items. replaceData and insertAdvertise keep one post advertisement at advPosition unless its tid
 * is in the closed list. placeholderIndex is shared by these methods and by removeFeed, which
 * shifts it when earlier rows go. While attached, ListVideoPlayerControl gets real scroll events
 * plus a delayed idle event after each full data change.
 */
package com.evnotra.ivfassist.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HomeFeedBean
import com.evnotra.ivfassist.util.ListVideoPlayerControl
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.widget.listcells.CommonListItemView
import com.evnotra.ivfassist.widget.listcells.TopicItemView
import com.evnotra.ivfassist.widget.listcells.VLogItemView
import com.evnotra.ivfassist.widget.listcells.VideoListItemView
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

class CommonListAdapter @JvmOverloads constructor(
    context: Context,
    private var sourceType: Int,
    list: List<HomeFeedBean>? = null,
) : SimpleRecyclerAdapter<HomeFeedBean>(context, list) {

    /** 插入列表的帖子广告  */
    var advertise: HomeFeedBean? = null
        private set

    /** 广告显示位置  */
    private var advPosition = 0

    /**
     * Set in onAttachedToRecyclerView, then unregistered and nulled in onDetachedFromRecyclerView.
     */
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    /** 视频播放控制类  */
    private val videoControl = ListVideoPlayerControl()

    /** 用于判断帖子列表中的占位view的位置  */
    private var placeholderIndex = 0

    /** 在列表头部插入新数据  */
    fun replaceData(rawData: List<HomeFeedBean>?) {
        // A null list changes nothing and sends no notification.
        if (rawData == null) return
        // 若列表中有占位view，先删除
        if (placeholderIndex > 0) {
            // An index of 0 means no placeholder, so only a positive index is removed. Removing it
            // before adding rows keeps a single placeholder in the list.
            data.removeAt(placeholderIndex)
        }
        // 有帖子时增添占位view
        if (data.size > 0) {
            // Example: with 10 old items and 5 new ones, the blank bean goes to index 0 and addAll
            // pushes it to 5. New items take 0–4, the placeholder 5 and the old items 6–15.
            placeholderIndex = rawData.size
            data.add(0, HomeFeedBean()) // 插入占位数据，新数据插入后位于其前面
        }
        // 新数据插入到头部
        data.addAll(0, rawData)
        // 移除旧的广告，下面重新插入
        data.remove(advertise)
        // 显示广告
        if (advertise != null && data.size > advPosition) {
            // The old ad now lies among the older rows behind the placeholder, so removing it left
            // placeholderIndex valid. An ad whose tid was recorded as closed is not put back.
            if (!PrefsUtil.getClosedTids().contains(advertise!!.tid.toString())) {
                // Example: placeholder at 5 with advPosition 3 puts the ad at 3 and moves the
                // placeholder to 6. With advPosition 7 it stays at 5.
                data.add(advPosition, advertise)
                // 广告插在占位view之前时，占位view的索引后移一位
                placeholderIndex =
                    if (placeholderIndex > 0 && placeholderIndex >= advPosition) placeholderIndex + 1 else placeholderIndex
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Rows go to the end, so placeholderIndex and advPosition stay valid.
     */
    fun appendData(rawData: List<HomeFeedBean>?) {
        if (rawData == null) return
        data.addAll(rawData)
        notifyDataSetChanged()
    }

    /**
     * The position test runs first, so the placeholder row is recognized whatever its bean holds.
     * For real items the first true flag wins, so an item flagged both topic and video shows as a
     * topic.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            placeholderIndex > 0 && placeholderIndex == position -> view_placeholder
            data[position].isTopic -> view_topic
            data[position].isVideo -> view_video
            data[position].isThreadVideoExists -> view_vlog
            else -> view_common
        }
    }

    /**
     * The vlog, video and common rows get callbacks that end in removeFeed, so closing one takes
     * it out of the list and keeps placeholderIndex in step. Unknown types fall back to a common
     * row.
     */
    override fun getItemView(parent: ViewGroup, viewType: Int): View {
        @Suppress("SwitchIntegerStatementWithNoDefault")
        return when (viewType) {
            view_placeholder -> LayoutInflater.from(context)
                .inflate(R.layout.view_placeholder_com_index, parent, false)

            view_topic -> TopicItemView(context)
            view_vlog -> VLogItemView(context) { feed ->
                removeFeed(feed)
            }

            view_video -> VideoListItemView(
                context,
                VideoListItemView.OnADCloseComfirmedListener { feed -> onVideoAdClosed(feed) })

            view_common -> CommonListItemView(
                context,
                CommonListItemView.OnADCloseComfirmedListener { feed -> onCommonAdClosed(feed) })

            else -> {
                CommonListItemView(
                    context,
                    CommonListItemView.OnADCloseComfirmedListener { feed -> onCommonAdClosed(feed) })
            }
        }
    }

    override fun getItemResource(position: Int) = 0

    /**
     * Dispatches on the same type that chose the view in getItemView, which is what lets each bind
     * method cast itemView to that class.
     */
    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        @Suppress("SwitchIntegerStatementWithNoDefault")
        when (getItemViewType(position)) {
            view_placeholder -> bindClickOnly(holder, position)
            view_topic -> bindTopicItem(holder, position)
            view_vlog -> bindVLogItem(holder, position)
            view_video -> bindVideoItem(holder, position)
            view_common -> bindCommonItem(holder, position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(videoControl)
        // Only onChanged is overridden, so only full-data notifications schedule the delayed
        // player check.
        dataObserver = ScrollOnChangeObserver(recyclerView, this)
        registerAdapterDataObserver(dataObserver!!)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(videoControl)
        if (dataObserver != null) {
            unregisterAdapterDataObserver(dataObserver!!)
            dataObserver = null
        }
    }

    fun updateVideoPlayer(recyclerView: RecyclerView, hasFocus: Boolean) {
        videoControl.checkPlayerOnIdle(recyclerView, hasFocus)
    }

    private class ScrollOnChangeObserver(
        private val rv: RecyclerView,
        private val adapter: CommonListAdapter,
    ) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // Each change posts its own runnable and none is cancelled, so quick successive
            // changes each run a check about 500 ms later.
            rv.postDelayed(ScrollRunnable(rv, adapter), 500)
        }

        // 延时触发scroll事件，促使视频播放
        private class ScrollRunnable(
            val rv: RecyclerView,
            val adapter: CommonListAdapter,
        ) : Runnable {
            override fun run() {
                adapter.videoControl.onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }

    /**
     * 插入一条帖子广告
     * @param position 当前要插入的广告位置
     */
    fun insertAdvertise(position: Int, adv: HomeFeedBean) {
        // Position and ad are stored even when the list is too short or the ad is closed. A later
        // replaceData can then insert the ad once enough rows exist.
        advPosition = position
        advertise = adv
        val isTidRemoved =
            PrefsUtil.getClosedTids().contains(adv.tid.toString()) // 当前广告是否已被关闭
        if (data.size > position && !isTidRemoved) { // 若帖子数量足够且广告未被关闭
            data.add(advPosition, advertise)
            // 更新placeholderIndex
            placeholderIndex =
                if (placeholderIndex > 0 && placeholderIndex >= advPosition) placeholderIndex + 1 else placeholderIndex
            notifyDataSetChanged()
        }
    }

    /**
     * The type is written onto each entity when it is bound, so rows already bound keep the old
     * value until rebound.
     */
    fun setSourceType(sourceType: Int) {
        this.sourceType = sourceType
    }

    private fun onVideoAdClosed(feed: HomeFeedBean) {
        removeFeed(feed)
    }

    private fun onCommonAdClosed(feed: HomeFeedBean) {
        removeFeed(feed)
    }

    private fun removeFeed(feed: HomeFeedBean) {
        val index = data.indexOf(feed)
        // The index must be taken before removal. Example: placeholder at 5 and removing index 2
        // leaves it at 4. A feed not found gives -1 and changes nothing.
        if (index in 0 until placeholderIndex) placeholderIndex--
        remove(feed)
    }

    //region 各种Item绑定

    private var clickListener: View.OnClickListener? = null

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    private fun bindClickOnly(holder: RecyclerViewHolder, position: Int) {
        // Passing null to setClickListener leaves placeholder rows without a click action.
        holder.itemView.setOnClickListener(clickListener)
    }

    // 话题Item
    private fun bindTopicItem(holder: RecyclerViewHolder, position: Int) {
        (holder.itemView as TopicItemView).setData(getItem(position).thread_topic)
    }

    // 帖子Item
    private fun bindCommonItem(holder: RecyclerViewHolder, position: Int) {
        val entity = getItem(position)
        entity.source = sourceType
        (holder.itemView as CommonListItemView).run {
            setListIndex(position)
            setData(entity)
        }
    }

    // 视频Item
    private fun bindVideoItem(holder: RecyclerViewHolder, position: Int) {
        val entity = getItem(position)
        entity.source = sourceType
        (holder.itemView as VideoListItemView).run {
            setListIndex(position)
            setData(entity)
        }
    }

    // VLog 样式 Item
    private fun bindVLogItem(holder: RecyclerViewHolder, position: Int) {
        val entity = getItem(position)
        entity.source = sourceType
        (holder.itemView as VLogItemView).run {
            setListIndex(position)
            setData(entity)
        }
    }

    //endregion

    companion object {
        /**
         * getItemViewType returns these values and getItemView and onBindHolder match on them, so
         * each value must be distinct.
         */
        private const val view_placeholder = 2
        private const val view_common = 0
        private const val view_video = 3
        private const val view_vlog = 4
        private const val view_topic = 1
    }
}
