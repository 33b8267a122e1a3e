/*
 * Lists search-result threads as plain TextViews that are built in code, each showing its subject
 * in at most two lines and cut off with an ellipsis at the end. Binding sets the text and a click
 * listener for each row. A click opens the post detail screen when the thread has a positive tid,
 * and otherwise opens the thread's url as a link.
 */
package com.evnotra.ivfassist.ui.ivfwiki

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.DensityUtil
import com.evnotra.ivfassist.entity.SearchThreadResult
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class SearchThreadAdapter(context: Context?, list: List<SearchThreadResult.SearchThread>?) :
    SimpleRecyclerAdapter<SearchThreadResult.SearchThread>(context, list) {

    override fun getItemView(parent: ViewGroup, viewType: Int): View {
        return TextView(parent.context).apply {
            maxLines = 2
            setTextColor(Color.BLACK)
            textSize = 14f
            setPadding(0, DensityUtil.dpToPx(10f), 0, DensityUtil.dpToPx(10f))
            // Adds 10dp of extra space between the two lines, on top of the 10dp padding above and
            // below.
            setLineSpacing(DensityUtil.dpToPx(10f).toFloat(), 1f)
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getItemResource(viewType: Int): Int = 0

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as TextView).run {
            text = item.subject
            // The listener is set again on every bind, so a recycled row opens the thread it now
            // shows.
            setOnClickListener { onThreadClick(item, it) }
        }
    }

    private fun onThreadClick(thread: SearchThreadResult.SearchThread, v: View) {
        // A tid of zero or less falls back to the url; a positive tid is narrowed to Int for the
        // detail screen.
        if (thread.tid > 0) {
            PostDetailFragment.start(v.context, thread.tid.toInt())
        } else {
            CommonActivity.openLink(v.context, thread.url)
        }
    }
}
