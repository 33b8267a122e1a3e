/*
 * Lists live sessions in one of several layouts chosen by the constructor's mode, showing a cover
 * image, a status badge and a click action for each item. The badge icon and text come from the
 * item's status and replay_video. The click handler later reads that same badge text to decide
 * whether to block an ended session that has no replay.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter.RecyclerViewHolder
import app.media.GlideApp
import app.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Collections

class LiveChannelAdapter(context: Context, private val mode: Int) :
    SimpleRecyclerAdapter<LiveInfoBean>(context, Collections.emptyList<LiveInfoBean>()) {

    override fun getItemResource(type: Int): Int {
        // Modes other than 1, 2 and 3 fall back to the channel layout also used by mode 2.
        return when (mode) {
            1 -> R.layout.item_live_list_yuanqu
            2 -> R.layout.item_live_list_channel
            3 -> R.layout.item_live_list_channel_large
            else -> R.layout.item_live_list_channel
        }
    }

    override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        val ivPhoto = holder.getView(R.id.iv_photo) as ImageFilterView
        // Mode 1 shows the share image, the other modes the detail image.
        GlideApp.with(ivPhoto).load(if (mode == 1) item.share_image else item.detail_image).into(ivPhoto)
        val tvStatus = holder.getView(R.id.tv_status) as TextView
        when (item.status) {
            101 -> {
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ico_livelist_playing,
                    0,
                    0,
                    0
                )
                tvStatus.text = "直播中"
            }

            102 -> {
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ico_livelist_pending,
                    0,
                    0,
                    0
                )
                // start_time is in seconds and is scaled by 1000 to milliseconds before formatting
                // in the device's default time zone.
                tvStatus.text = SimpleDateFormat("MM月dd号 HH:mm")
                    .format(item.start_time * 1000L)
            }

            else -> {
                // Any status other than 101 or 102 lands here; an empty or null replay_video gives
                // the ended badge, otherwise the replay badge.
                if (TextUtils.isEmpty(item.replay_video)) {
                    tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ico_livelist_played,
                        0,
                        0,
                        0
                    )
                    tvStatus.text = "已结束"
                } else {
                    tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ico_livelist_pre_play,
                        0,
                        0,
                        0
                    )
                    tvStatus.text = "看回放"
                }
            }
        }
        holder.itemView.setOnClickListener {
            if (mode == 1) {
                UmengHelper.trackHospitalLive("live_room")
            }
            // Only the first ten positions as bound are tracked, as item1 through item10.
            if (position < 10) {
                UmengHelper.trackChannelLive("item" + (position + 1))
            }
            // Type 3 items open the live screen with the whole item; all others go through
            // openLink with click_link.
            if (item.type == 3) {
                LiveActivity.startLiveWithInfo(context, item.id, item)
            } else {
                // Compares against the label written during binding, so any change to that text
                // must be matched here; an ended item without a replay shows a toast and opens
                // nothing.
                if ("已结束" == tvStatus.text.toString()) {
                    if (TextUtils.isEmpty(item.replay_video)) {
                        ToastUtils.postShort("直播回放生成中")
                        return@setOnClickListener
                    }
                }
                CommonActivity.openLink(context, item.click_link)
            }
        }
    }
}
