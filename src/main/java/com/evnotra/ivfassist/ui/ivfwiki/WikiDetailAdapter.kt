/*
 * Binds each wiki node as a row with a title and typed content, and tags the row with the node
 * title so the detail activity can match it to tab text. While rows are bound, it collects every
 * row's image views and URLs into two parallel lists. Tapping any image opens the image browser
 * over all of them, starting at the tapped URL.
 */
package com.evnotra.ivfassist.ui.ivfwiki

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.IVFWikiItemDetailBean
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity
import com.evnotra.ivfassist.widget.TypedContentView
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter

class WikiDetailAdapter(context: Context?) : SimpleBaseAdapter<IVFWikiItemDetailBean.WikiNodesBean>(context, null),
    TypedContentView.OnImageClickListener {
    /**
     * The lists are parallel: entry i of imageViews shows entry i of imageUrls. This holds only
     * while each content view returns its views and URLs in matching order and count.
     */
    private val imageViews: ArrayList<ImageView> = ArrayList()
    private val imageUrls: ArrayList<String> = ArrayList()
    override fun getItemResource(viewType: Int) = R.layout.ivf_wiki_item_detail_item
    override fun onBindHolder(holder: SimpleBaseAdapter.ListViewHolder, position: Int) {
        val bean = getItem(position)
        val title: TextView = holder.getTextView(R.id.tvTitle)
        title.text = bean!!.title
        val content = holder.getView<TypedContentView>(R.id.typedContentView)
        content.setTypedContents(bean.content)
        content.setOnImageClickListener(this)
        // The list layout rebinds every row, from the first, on each change: start the lists again.
        if (position == 0) {
            imageViews.clear()
            imageUrls.clear()
        }
        imageViews.addAll(content.imageViews)
        imageUrls.addAll(content.images)
        // This tag is what scrollToNode compares with the tab text.
        holder.itemView.tag = bean.title
    }

    /**
     * indexOf returns the first match, so a URL that appears twice opens at its first occurrence.
     */
    override fun onImageClick(iv: ImageView, image: String) {
        ImageBrowerActivity.showImages(
            iv.context,
            imageViews,
            imageUrls,
            imageUrls.indexOf(image)
        )
    }

}
