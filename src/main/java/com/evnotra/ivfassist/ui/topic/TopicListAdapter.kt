/*
 * Binds each TopicListBean2 into an item_hot_topic_list row. A row shows the title, the
 * participant count, an optional first image, and a preview of one post with its author, avatar
 * and like count. Tapping the review view opens that post as a vlog or a regular post, chosen by
 * isVlogPost. Tapping anywhere else on the row opens the topic's detail screen for a result.
 */
package com.evnotra.ivfassist.ui.topic

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.TopicListBean2
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment
import com.evnotra.ivfassist.ui.video.VLogDetailActivity
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import app.media.GlideApp

class TopicListAdapter(context: Context) : SimpleRecyclerAdapter<TopicListBean2>(context, null) {

    override fun getItemResource(flavor: Int): Int {
        return R.layout.item_hot_topic_list
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = data[position]
        holder.getTextView(R.id.tv_title).text = item.title
        holder.getTextView(R.id.tv_count).text =
            item.user_count.toString() + " 人参与"
        val ivTopic = holder.getImageView(R.id.iv_topic)
        val cv1 = holder.getView<View>(R.id.cv_1)
        val firstImg = item.firstImg
        // A null or empty firstImg hides the whole cv_1 container, not just the image. Rows are
        // recycled, so the other branch must set it back to VISIBLE.
        if (TextUtils.isEmpty(firstImg)) {
            cv1.visibility = View.GONE
        } else {
            cv1.visibility = View.VISIBLE
            GlideApp.with(itemView).load(firstImg).placeholder(R.drawable.icon_default)
                .into(ivTopic)
        }
        // Vlog posts get a text prefix before the message. Other posts show postMessage unchanged.
        holder.getTextView(R.id.tv_message).text = if (item.isVlogPost) "[视频] " + item.postMessage else item.postMessage
        GlideApp.with(itemView).load(item.postAvatar)
            .placeholder(R.drawable.icon_default_avatar)
            .into(holder.getImageView(R.id.avatar))
        holder.getTextView(R.id.tv_post_author).text = item.postAuthor
        holder.getTextView(R.id.tv_like_count).text = item.postLikeCount.toString()
        // Both listeners are set again on every bind, so a recycled row always opens the item it
        // currently shows, not the one it held before.
        holder.getView<View>(R.id.review).setOnClickListener { v: View -> openPost(item, v) }
        itemView.setOnClickListener { view: View -> openTopicDetail(item, context, view) }
    }

    companion object {
        private fun openPost(item: TopicListBean2, v: View) {
            // Both destinations get the post's postTid and the context of the clicked view.
            if (item.isVlogPost) VLogDetailActivity.start(v.context, item.postTid)
            else PostDetailFragment.start(
                v.context,
                item.postTid
            )
        }

        private fun openTopicDetail(item: TopicListBean2, context: Context, view: View) {
            // The adapter's context must be an Activity, because it is cast to one to start the
            // detail screen for a result with request code 0.
            val intent = TopicDetailActivity.createIntent(view.context, item.id, 0)
            (context as Activity).startActivityForResult(
                intent,
                0
            )
        }
    }
}
