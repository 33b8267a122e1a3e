/*
 * Shows posts as thumbnails, each using the cover of the post's first video message, and marks one
 * row as selected. The selected index is kept in the adapter: setSelectedPosition changes it and
 * redraws the rows. onBindHolder reads it to choose the tick's visibility and the row background.
 * Row clicks go to the single registered listener with the position captured at bind time.
 */
package com.evnotra.ivfassist.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import app.media.GlideApp
import app.util.DensityUtil

import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.MessageEntity
import com.evnotra.ivfassist.entity.PostMainFloorBean
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.util.Collections

/**
 * 视频右侧缩略图列表适配器
 */
class RightListAdapter(private val activity: FragmentActivity) : SimpleRecyclerAdapter<PostMainFloorBean>(activity, Collections.emptyList()) {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private var selectedPosition = 0

    override fun addAll(elem: List<PostMainFloorBean>) {
        if (elem.isEmpty()) return
        // Rows are appended at the end: with 3 items and 2 new ones, this notifies an insert of 2
        // rows at index 3.
        val position = data.size
        data.addAll(elem)
        notifyItemRangeInserted(position, elem.size)
    }

    fun setSelectedPosition(position: Int) {
        // Selecting the current row again does nothing; otherwise every row is rebound, because
        // both the old and new rows change look.
        if (position == selectedPosition) return
        selectedPosition = position
        if (data.size > 0) {
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Reorders the arguments into the listener's (view, position) form; nothing happens when no
     * listener is set.
     */
    private fun dispatchItemClick(position: Int, view: View) {
        onItemClickListener?.onItemClick(view, position)
    }

    override fun getItemResource(viewType: Int) = R.layout.adapter_video_select_right_list

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val bean = getItem(position) as PostMainFloorBean?
        val layRoot = holder.getView<FrameLayout>(R.id.layout_root)
        val ivSelected = holder.getView<TextView>(R.id.iv_select_video)
        ivSelected.visibility = if (position == selectedPosition) View.VISIBLE else View.GONE
        val thumbnailView = holder.getView<ImageView>(R.id.thumbnail)
        // Only the first message of type "video" is used, and if the post has none, no image load
        // is started for this row.
        for (messageEntity: MessageEntity in bean!!.message) {
            if ("video" == messageEntity.type) {
                GlideApp.with(context).load(messageEntity.cover)
                    .transform(RoundedCorners(DensityUtil.dp2px(4f)))
                    .placeholder(R.drawable.default_horizontal_image_pic)
                    .into(thumbnailView)
                break
            }
        }
        holder.itemView.setOnClickListener { v -> dispatchItemClick(position, v) }
        layRoot.setBackgroundResource(if (position == selectedPosition) R.drawable.image_bg_selected else R.drawable.image_bg_normal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(getItemResource(viewType), parent, false))
    }

}
