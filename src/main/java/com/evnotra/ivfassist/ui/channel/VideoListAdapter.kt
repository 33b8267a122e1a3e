/*
 * Shows video entries as cover images in a full or compact layout and opens the video detail
 * screen on click, passing along the tapped position.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.PolymericIndexBean
import com.evnotra.ivfassist.ui.video.VLogDetailActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import app.media.GlideApp
import java.util.Collections

class VideoListAdapter(context: Context, private val compact: Boolean = false) :
    SimpleRecyclerAdapter<PolymericIndexBean.VideoListBean>(
        context,
        Collections.emptyList<PolymericIndexBean.VideoListBean>()
    ) {

    override fun getItemResource(type: Int): Int {
        // compact selects the small layout; the default false uses the full one.
        return if (compact) R.layout.item_channel_video_small else R.layout.item_channel_video
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.apply {
            val photo = holder.getView(R.id.iv_pic) as ImageFilterView
            GlideApp.with(photo)
                .load(item.cover_img)
                .into(photo)

            setOnClickListener {
                // Positions 0–9 are tracked as item1–item10; later positions are not tracked.
                if (position < 10) {
                    UmengHelper.trackChannelVideo("item" + (position + 1))
                }
                // Inside apply the receiver is the item view, so the qualifier picks the adapter's
                // context rather than the view's.
                VLogDetailActivity.start(this@VideoListAdapter.context, item.tid, position = position)
            }
        }
    }
}
