/*
 * Shows LiveInfoBean entries as a two-column grid of fixed-size cards sized from the screen width.
 * onBindHolder sets each card's size and margins, loads its image with Glide, writes a status
 * label chosen from the item's status and replay field, and attaches an ItemClickListener. The
 * listener logs an analytics bucket for the position, then routes the tap. It reads back the label
 * text that onBindHolder wrote, so the label must be bound before any click is handled.
 */
package com.evnotra.ivfassist.ui.channel

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.R
import app.media.GlideApp
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter
import com.evnotra.lib.utilandview.utils.DensityUtil
import com.evnotra.lib.utilandview.utils.ToastUtil
import java.text.SimpleDateFormat

class LiveListAdapter(context: Context) : SimpleBaseAdapter<LiveInfoBean>(context, emptyList()) {
    private val marginSpan: Int by lazy {
        DensityUtil.dip2px(15f)
    }
    /**
     * Three marginSpan gaps (left, middle, right) are taken from the screen width and the rest is
     * split between two columns. For example, a 1080px screen with marginSpan 45 gives (1080 -
     * 135) / 2 = 472.
     */
    private val itemWidth by lazy {
        (DensityUtil.getScreenWidth() - marginSpan * 3) / 2
    }
    /**
     * Height scales with width. A 472px width gives 1.8787879 × 472 ≈ 886.8, which toInt truncates
     * to 886.
     */
    private val itemHeight by lazy {
        (1.8787879f * itemWidth).toInt()
    }

    /**
     * Holds the position and status view captured at bind time, so the route is decided from what
     * was last bound into that holder.
     */
    private class ItemClickListener(
            private val item: LiveInfoBean, private val statusView: TextView, private val adapter: LiveListAdapter, private val position: Int, holder: SimpleBaseAdapter.ListViewHolder
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Positions 0–5 log their own keys ("item1"…"item6"), 6–11 share "item7to12", and 12
            // and above share "itemOver12".
            if (position < 6) {
                UmengHelper.logLiveListEvent("item${position + 1}")
            } else if (position < 12) {
                UmengHelper.logLiveListEvent("item7to12")
            } else {
                UmengHelper.logLiveListEvent("itemOver12")
            }
            // Type 3 opens LiveActivity by id. Every other type goes through the status label
            // check and then a web view on click_link.
            if (item.type == 3) {
                LiveActivity.launch(adapter.context, item.id)
            } else {
                // An ended item with no replay_video shows a toast instead of opening the link.
                // This compares against the exact label string set in onBindHolder, so both
                // strings must change together.
                if ("已结束" == statusView.text.toString() && TextUtils.isEmpty(item.replay_video)) {
                    ToastUtil.showToast("直播回放生成中")
                } else {
                    CommonActivity.launchWebView(adapter.context, item.click_link)
                }
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindHolder(holder: SimpleBaseAdapter.ListViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        if (position == 0) {
            layoutParams.leftMargin = DensityUtil.dip2px(10f)
            layoutParams.rightMargin = DensityUtil.dip2px(6f)
        } else if (position == data.size - 1) {
            layoutParams.rightMargin = DensityUtil.dip2px(10f)
        } else {
            layoutParams.rightMargin = DensityUtil.dip2px(6f)
        }
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        // Even positions (left column) get a full outer left margin and half a gap on the right.
        // Odd positions mirror this, so the two halves add up to one marginSpan between the
        // columns, matching itemWidth's three-gap budget.
        if ((position and 1) == 0) {//偶数，右边间隔marginSpan/2
            layoutParams.setMargins(marginSpan, 0, marginSpan / 2, 0)
        } else {
            layoutParams.setMargins(marginSpan / 2, 0, marginSpan, 0)
        }
        holder.itemView.layoutParams = layoutParams

        val item = getItem(position)
        val imageView = holder.getView(R.id.iv_item_live_list) as ImageFilterView
        GlideApp.with(imageView)
                .load(item.detail_image)
                .into(imageView)
        val statusView = holder.getView(R.id.tv_live_item_status) as TextView
        when (item.status) {
            101// 直播中
            -> {
                statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bg_circle_red_2, 0, 0, 0)
                statusView.text = "直播中"
            }
            102// 显示开播时间
            -> {
                statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bg_livelist_next, 0, 0, 0)
                // start_time is multiplied by 1000 because it is treated as seconds, while format
                // takes milliseconds.
                statusView.text = SimpleDateFormat("MM月dd号 HH:mm").format(item.start_time * 1000L)
            }
            else -> {
                // Any status other than 101 or 102 counts as ended. The label depends only on
                // whether replay_video is empty.
                if (TextUtils.isEmpty(item.replay_video)) {
                    statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bg_livelist_play, 0, 0, 0)
                    statusView.text = "已结束"
                } else {
                    statusView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bg_livelist_prev, 0, 0, 0)
                    statusView.text = "看回放"
                }
            }
        }
        holder.itemView.setOnClickListener(ItemClickListener(item, statusView, this, position, holder))
    }

    override fun getItemResource(position: Int): Int {
        return R.layout.item_live_list
    }
}
