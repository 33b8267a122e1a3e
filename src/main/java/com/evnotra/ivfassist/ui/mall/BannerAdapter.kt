/*
 * Binds each mall banner to one image loaded from its URL and makes the whole row clickable; a
 * click records a tracking event and then opens the banner's link through CommonActivity.
 */
package com.evnotra.ivfassist.ui.mall

import android.content.Context
import android.view.View
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.MallBannerBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class BannerAdapter(context: Context?, list: MutableList<MallBannerBean>? = null) :
    SimpleRecyclerAdapter<MallBannerBean>(context, list) {

    override fun getItemResource(position: Int) = R.layout.mall_banner_item

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val bean = getItem(position)
        GlideApp.with(holder.itemView).load(bean.img_url).into(holder.getImageView(R.id.ivImage))
        // The listener captures the bean bound at this position, so a recycled holder gets a fresh
        // listener on every bind.
        holder.itemView.setOnClickListener { onBannerClick(bean, it) }
    }

    private fun onBannerClick(bean: MallBannerBean, view: View) {
        UmengHelper.trackMall("banner", "banner_click")
        CommonActivity.openLink(view.context, bean.jump_link)
    }
}
