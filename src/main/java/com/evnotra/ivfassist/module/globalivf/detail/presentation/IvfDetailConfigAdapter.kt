/*
 * Fills a list of AdItem cards with a remote image, placeholder and error images, and a caption. A
 * tap opens the item's link through the shared link opener.
 */
package com.evnotra.ivfassist.module.globalivf.detail.presentation

import android.content.Context
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.ImageFilterBinding
import ivf.detail.AdItem

class IvfDetailConfigAdapter(context: Context) : SimpleRecyclerAdapter<AdItem>(context, null) {

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val item = data[position]
        ImageFilterBinding.bind(holder.itemView).apply {
            // The Glide request targets this row's image view, so a recycled view loads the new
            // URL in place of the earlier one.
            item.let {
                GlideApp.with(context)
                    .load(it.imageUrl)
                    .placeholder(R.drawable.image_normal)
                    .error(R.drawable.image_normal)
                    .into(image)

                caption.text = it.title
                root.setOnClick {
                    // Items with an empty link show the card but ignore taps, rather than passing
                    // an empty string to openLink.
                    if (item.link.isNotEmpty()) {
                        CommonActivity.openLink(context, item.link)
                    }
                }
            }
        }
    }

    override fun getItemResource(position: Int) = R.layout.global_ivf_detail_config_item
}
