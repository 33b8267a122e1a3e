/*
 * Shows a list of image URL strings in a RecyclerView. Each bound row loads its URL with Glide,
 * center-cropped, and falls back to a default picture on error. A tap passes that row's URL to the
 * listener set through setOnItemClickListener.
 */
package com.evnotra.ivfassist.ui.hospital

import android.content.Context
import app.media.GlideApp
import com.evnotra.ivfassist.R
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class HospitalImageAdapter(context: Context) : SimpleRecyclerAdapter<String>(context, null) {

    private var clickListener: ((String) -> Unit)? = null

    init {
        setHasStableIds(true)
    }

    fun setOnItemClickListener(clickListener: ((String) -> Unit)?) {
        this.clickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the URL string's hash, so an item keeps its id when its position changes.
        return getItem(position).hashCode().toLong()
    }

    override fun getItemResource(position: Int): Int {
        return R.layout.item_hospital_picture
    }

    override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
        val url = getItem(position)
        GlideApp.with(holder.itemView)
            .load(url)
            .centerCrop()
            .error(R.drawable.picture_default)
            .into(holder.getImageView(R.id.iv_picture))

        holder.itemView.setOnClickListener {
            clickListener?.invoke(url)
        }
    }
}
