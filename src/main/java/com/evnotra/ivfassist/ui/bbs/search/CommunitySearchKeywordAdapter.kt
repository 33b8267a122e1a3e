/*
 * Lists keyword suggestions and colors the part that matches the current keyword orange. Callers
 * set keyword before the list is redrawn so the highlight follows the input.
 */
package com.evnotra.ivfassist.ui.bbs.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter.ListViewHolder

class CommunitySearchKeywordAdapter(context: Context): SimpleBaseAdapter<String>(context, null) {

    override fun getItemResource(viewType: Int) = R.layout.item_search_keyword

    var keyword: String? =null

    override fun onBindHolder(holder: ListViewHolder, position: Int) {
        val s = getItem(position)
        //高亮处理
        val builder = SpannableStringBuilder(s)
        if (!TextUtils.isEmpty(keyword)) {
            // The match is case-sensitive and only the first one is colored. For keyword ab and
            // text xabab, only the first ab (positions 1 to 3) is colored; with no match the text
            // stays plain.
            val startPosition = s.indexOf(keyword!!, 0, false)
            if (startPosition >= 0) {
                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context,R.color.colorOrange)),
                        startPosition, startPosition + keyword!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        (holder.itemView as TextView).text = builder
    }
}
