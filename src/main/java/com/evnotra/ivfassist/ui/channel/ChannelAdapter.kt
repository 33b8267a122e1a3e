/*
 * Drives a channel page as a list of sections, where each adapter item is just an Int view type
 * and the section contents live in separate fields. Callers hand in the lists and banner through
 * the setters, then supply the sequence of type ints as the adapter data. getItemViewType returns
 * that int, getItemView builds the matching section view, and onBindHolder pushes the stored list
 * into it. The setters only store references and do not notify, so the adapter must be refreshed
 * before new content appears.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.ADBanner
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.entity.PolymericIndexBean
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer
import com.evnotra.ivfassist.widget.addisplay.DisplayItemState
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import java.util.Collections

class ChannelAdapter(context: Context) : SimpleRecyclerAdapter<Int>(context, Collections.emptyList<Int>()) {

    /**
     * Each list is held star-projected and cast to its concrete element type only at bind time; a
     * null field binds the section with null data.
     */
    private var liveList: MutableList<*>? = null
    private var pinnedLiveList: MutableList<*>? = null
    private var articleList: MutableList<*>? = null
    private var adBanner: ADBanner? = null
    private var videoList: MutableList<*>? = null

    fun setAdBanner(adBanner: ADBanner) {
        this.adBanner = adBanner
    }

    /**
     * Returns 0 because getItemView builds every view itself, so no layout id is needed.
     */
    override fun getItemResource(type: Int): Int {
        return 0
    }

    // View types: 0 live list, 1 articles, 2 ad banner, 3 videos, 4 pinned live list.
    override fun getItemView(parent: ViewGroup, type: Int): View {
        // A type outside 0–4 throws IllegalStateException here, before binding is reached.
        return when (type) {
            2 -> View.inflate(context, R.layout.channel_ad, null)
            0 -> ChannelLiveView(context, false)
            1 -> ChannelPostView(context)
            3 -> ChannelVideoView(context)
            4 -> ChannelLiveView(context, true)
            else -> error("Not allowed.")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item value is the view type, so a data list of [2, 0, 1] yields ad, live list and
        // articles in that order.
        return getItem(position)
    }

    fun setPinnedLiveList(liveList: MutableList<*>) {
        this.pinnedLiveList = liveList
    }

    fun setLiveList(liveList: MutableList<*>) {
        this.liveList = liveList
    }

    fun setArticleList(articleList: MutableList<*>) {
        this.articleList = articleList
    }

    fun setVideoList(videoList: MutableList<*>) {
        this.videoList = videoList
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        when (getItemViewType(position)) {
            2 -> bindAd(holder)
            0 -> bindLiveList(holder, false)
            1 -> bindArticle(holder)
            3 -> bindVideo(holder)
            4 -> bindLiveList(holder, true)
        }
    }

    // region bind data

    private fun bindAd(holder: RecyclerViewHolder) {
        val displayer = holder.getView(R.id.autoScrollADDisplayer) as AutoScrollADDisplayer
        displayer.setIsRoundCorner(true)
        displayer.setAdvertise(adBanner?.normal)
        displayer.addOnClickListener(::onAdClick)
    }

    private fun bindLiveList(holder: RecyclerViewHolder, isRecordedLive: Boolean) {
        val liveView: ChannelLiveView = holder.itemView as ChannelLiveView
        // isRecordedLive is true only for type 4, which takes pinnedLiveList; type 0 takes
        // liveList.
        val list: MutableList<*>? = if (isRecordedLive) pinnedLiveList else liveList
        liveView.setData(list as List<LiveInfoBean>?)
    }

    private fun bindArticle(holder: RecyclerViewHolder) {
        val channelPostView: ChannelPostView = holder.itemView as ChannelPostView
        channelPostView.setData(articleList as List<PolymericIndexBean.ArticleListBean>?)
    }

    private fun bindVideo(holder: RecyclerViewHolder) {
        val channelVideoView: ChannelVideoView = holder.itemView as ChannelVideoView
        channelVideoView.setData(videoList as List<PolymericIndexBean.VideoListBean>?)
    }

    // endregion

    private fun onAdClick(displayItemState: DisplayItemState) {
        UmengHelper.trackChannelAdvertisement("Advertisement")
    }
}
