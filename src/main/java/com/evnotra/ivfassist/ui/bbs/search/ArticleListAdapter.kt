/*
 * Binds ArticleBean rows with a cover image, title and subtitle. On a tap it logs a position
 * bucket to analytics, then opens the article's jump link.
 */
package com.evnotra.ivfassist.ui.bbs.search

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.ArticleBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder

class ArticleListAdapter(context: Context) : SimpleRecyclerAdapter<Any>(context, null) {

    override fun getItemResource(i: Int) = R.layout.bbs_item_article_list

    override fun onBindHolder(helper: RecyclerViewHolder, i: Int) {
        // Items are held as Any, so each one must be an ArticleBean or this cast throws.
        val item = getItem(i) as ArticleBean
        GlideApp.with(helper.itemView)
            .load(item.cover)
            .placeholder(R.drawable.common_image_placeholder_half)
            .into(helper.getView<ImageView>(R.id.image))
        helper.getTextView(R.id.title).text = item.title
        helper.getTextView(R.id.text_view_latest).text = item.subTitle

        helper.itemView.setOnClickListener {
            onItemClick(i, item, it)
        }
    }

    private fun onItemClick(i: Int, bean: ArticleBean, v: View) {
        when {
            // Buckets the tapped position: 0 to 5 map to item1 to item6 (i = 3 gives item4), 6 to
            // 11 map to item7to12, and 12 or more map to itemOver12.
            i < 6 -> "item${i+1}"
            i < 12 -> "item7to12"
            else -> "itemOver12"
        }.let {
            UmengHelper.trackChannelArticleList(it)
        }
        CommonActivity.openLink(v.context, bean.jump_link)
    }
}
