/*
 * Shows a titled horizontal strip of live entries with a "more" link. The isHaiWai flag chooses
 * the title, whether there is a 24dp top margin, and the last argument passed to LiveListActivity.
 * setData hands the list straight to the adapter.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FlowListBinding
import app.util.DensityUtil
import com.evnotra.ivfassist.entity.LiveInfoBean
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper

class ChannelLiveView(
    context: Context,
    /* true = overseas live list, false = domestic live list */
    val isHaiWai: Boolean
) : ConstraintLayout(context) {

    private val adapter: LiveChannelAdapter by lazy {
        LiveChannelAdapter(context, 2)
    }

    private val binding = FlowListBinding.inflateInto(
        LayoutInflater.from(context),
        this
    )

    init {
        // The strip fills the width and wraps its height. Only the isHaiWai variant gets the 24dp
        // top gap.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            if (isHaiWai) {
                setMargins(0, DensityUtil.dpToPxInt(24f), 0, 0)
            }
        }

        // Padding is 10dp on the left and 4dp on the right. Because clipChildren and clipToPadding
        // are both false, the list can draw into that padding while it scrolls.
        setPadding(DensityUtil.dpToPx(context, 10f), 0, DensityUtil.dpToPx(context, 4f), 0)

        clipChildren = false
        clipToPadding = false

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The divider adds 6dp of spacing between live entries.
        binding.list.addItemDecoration(Tools.createDivider(context, 0, DensityUtil.dpToPx(context, 6f), 0))
        binding.list.adapter = adapter

        binding.secondaryText.setOnClickListener {
            UmengHelper.trackChannelLive("More")
            // The last argument is 1 for isHaiWai and 0 otherwise. The "More" event is recorded
            // before the activity starts.
            LiveListActivity.startWith(context, 0, null, if (isHaiWai) 1 else 0)
        }
        binding.primaryText.text = if (isHaiWai) "海外直播" else "国内直播"
    }

    /**
     * The list is passed as-is, null included, with the same true flag used by the other section
     * views.
     */
    fun setData(liveList: List<LiveInfoBean>?) {
        adapter.addAll(liveList, true)
    }

}
