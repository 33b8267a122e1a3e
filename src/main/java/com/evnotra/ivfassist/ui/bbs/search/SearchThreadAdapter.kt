/*
 * Shows thread search hits: the subject with its matched words highlighted in the primary color,
 * plus the content and author. A tapped hit is opened according to its type.
 */
package com.evnotra.ivfassist.ui.bbs.search

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.util.StringUtils
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.SearchThreadResult
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

class SearchThreadAdapter(context: Context) : SimpleRecyclerAdapter<Any>(context, null) {

    override fun getItemResource(i: Int) = R.layout.bbs_item_search_thread

    override fun onBindHolder(helper: RecyclerViewHolder, i: Int) {
        val item = getItem(i) as SearchThreadResult.SearchThread
        // The words listed in item.words are colored inside the subject through
        // StringUtils.highlightKeywords.
        helper.getTextView(com.aliyun.vodplayer.R.id.tv_title).text = StringUtils.highlightKeywords(item.subject, item.words,  ContextCompat.getColor(context, R.color.colorPrimary))
        helper.getTextView(R.id.tv_content).text = item.content
        helper.getTextView(R.id.tv_author).text = item.author
        helper.itemView.setOnClickListener { onThreadClick(item, i, it) }
    }

    private fun onThreadClick(thread: SearchThreadResult.SearchThread, i: Int, v: View) {
        openThread(thread, i)
    }

    private fun openThread(thread: SearchThreadResult.SearchThread, i: Int) {
        when (thread.type) {
            // Type 0 opens a post detail using its tid converted to Int. Type 1 opens its url
            // through CommonActivity, but only when the url is non-empty. Any other type is
            // ignored.
            0 -> PostDetailFragment.start(context, thread.tid.toInt())
            1 -> if (!TextUtils.isEmpty(thread.url)) {
                CommonActivity.openLink(context, thread.url)
            }
        }
    }

}
