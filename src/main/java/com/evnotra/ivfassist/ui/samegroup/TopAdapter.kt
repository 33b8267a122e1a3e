/*
 * Binds TopUiState entries to image_text rows, each showing a name and an icon, and forwards row
 * clicks to an optional listener. An item's icon comes from a drawable resource when iconRes is
 * positive; otherwise iconUrl is loaded through Glide with rounded corners.
 */
package com.evnotra.ivfassist.ui.samegroup

import android.content.Context
import androidx.annotation.DrawableRes
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.binding.ImageTextBinding2

class TopAdapter(context: Context, list: List<TopAdapter.TopUiState>? = null) : SimpleRecyclerAdapter<TopAdapter.TopUiState>(context, list) {

    data class TopUiState(
        val iconUrl: String?,
        val name: String,
        val data: Any,
        @DrawableRes val iconRes: Int = 0,
        @DrawableRes val bgRes: Int = 0,
        val iconPadding: Int = 0
    )

    var onItemClickListener: ((TopUiState) -> Unit)? = null

    private fun bindIcon(binding: ImageTextBinding2, item: TopUiState) {
        if (item.iconRes > 0) {
            // Cancels any pending Glide load on a recycled view, so a late URL image cannot
            // overwrite the resource icon.
            Glide.with(binding.root).clear(binding.ivIcon)
            binding.ivIcon.setImageResource(item.iconRes)
        } else {
            Glide.with(binding.root)
                .load(item.iconUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(dpToPxInt(20))))
                .into(binding.ivIcon)
        }
    }

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        val binding = ImageTextBinding2.bind(holder.itemView)
        binding.textView.text = item.name
        bindIcon(binding, item)
        // bgRes and iconPadding default to 0, which clears the background and padding left by a
        // previously bound item.
        binding.ivIcon.setBackgroundResource(item.bgRes)
        binding.ivIcon.setPadding(item.iconPadding, item.iconPadding, item.iconPadding, item.iconPadding)

        // The click handler captures this position's item, and rebinding a recycled row replaces
        // it with the new item.
        binding.root.setOnClick {
            onItemClickListener?.invoke(item)
        }
    }

    override fun getItemResource(position: Int): Int = R.layout.image_text
}
