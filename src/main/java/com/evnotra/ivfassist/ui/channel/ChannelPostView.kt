/*
 * Shows a horizontal row of article cards under a label that opens the full article list.
 * ArticleAdapter sets each card's margins from its position, loads the cover with Glide, fills
 * title and subtitle, and opens the article's jump_link on tap. setData forwards the list to that
 * adapter.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FlowListBinding2
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.PolymericIndexBean
import com.evnotra.ivfassist.ui.bbs.search.ArticleListActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.makeramen.roundedimageview.RoundedImageView

class ChannelPostView(context: Context) : ConstraintLayout(context) {

    private val adapter: ArticleAdapter by lazy {
        ArticleAdapter(context)
    }

    private val binding = FlowListBinding2.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        // RecyclerView.LayoutParams give full width, wrapped height and a 24dp gap above the row.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, DensityUtil.dpToPxInt(24f), 0, 0)
        }

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.list.adapter = adapter

        // Tapping the label records "More" and opens ArticleListActivity.
        binding.firstLabel.setOnClickListener {
            UmengHelper.trackChannelArticle("More")
            ArticleListActivity.startWithKey(context)
        }
    }

    fun setData(articleList: List<PolymericIndexBean.ArticleListBean>?) {
        adapter.addAll(articleList, true)
    }

    internal inner class ArticleAdapter(context: Context) :
            SimpleRecyclerAdapter<PolymericIndexBean.ArticleListBean>(context, emptyList()) {
        /**
         * Every position uses the same card layout.
         */
        override fun getItemResource(i: Int): Int {
            return R.layout.item_channel_article_cardview
        }

        /**
         * Margins are recomputed on every bind because holders are recycled. leftMargin is reset
         * to 0 first, so a holder that was once at position 0 does not keep its 10dp. Example with
         * three cards: position 0 gets left 10/right 6, position 1 gets 0/6, and position 2 gets
         * 0/10.
         */
        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, i: Int) {
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            params.leftMargin = 0
            when (i) {
                0 -> {
                    params.leftMargin = DensityUtil.dpToPxInt(10f)
                    params.rightMargin = DensityUtil.dpToPxInt(6f)
                }
                data.size - 1 -> {
                    params.rightMargin = DensityUtil.dpToPxInt(10f)
                }
                else -> {
                    params.rightMargin = DensityUtil.dpToPxInt(6f)
                }
            }

            // Setting layoutParams again is what makes the changed margins take effect in layout.
            holder.itemView.layoutParams = params

            val bean = getItem(i)
            val imageView = holder.getView(R.id.imageView) as RoundedImageView
            // The cover is loaded with def_avatar shown as the placeholder until the image
            // arrives.
            GlideApp.with(imageView)
                    .load(bean.cover_img)
                    .placeholder(R.drawable.def_avatar)
                    .into(imageView)

            (holder.getView(R.id.textView1) as TextView).text = bean.title
            (holder.getView(R.id.textView2) as TextView).text = bean.sub_title

            // The listener uses the position and bean from bind time. Only the first ten positions
            // are tracked, as "item1" to "item10", but every tap opens the link.
            holder.itemView.setOnClickListener {
                if (i < 10) {
                    UmengHelper.trackChannelArticle("item" + (i + 1))
                }
                CommonActivity.openLink(context, bean.jump_link)
            }
        }

    }

}
