/*
 * Shows a horizontal row of at most ten videos with a "more" button. setData trims the list to
 * ten, and shows the button only when more videos exist. The button opens VLogDetailActivity
 * starting from the eleventh video's tid.
 */
package com.evnotra.ivfassist.ui.channel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FlowListBinding3
import com.evnotra.ivfassist.entity.PolymericIndexBean
import com.evnotra.ivfassist.ui.video.VLogDetailActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.dpToPxInt

class ChannelVideoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val adapter: VideoListAdapter by lazy {
        VideoListAdapter(context)
    }

    private val binding = FlowListBinding3.inflateInto(
        LayoutInflater.from(context),
            this
    )

    init {
        // The row takes full width with a 24dp gap above it, and the list inside has 6dp between
        // items.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, dpToPxInt(24), 0, 0)
        }

        binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.list.addItemDecoration(Tools.createDivider(context, 0, dpToPxInt(6), 0))
        binding.list.adapter = adapter
    }

    fun setData(videoList: List<PolymericIndexBean.VideoListBean>?) {
        // A null list leaves the adapter contents and the button untouched.
        videoList?.let {
            // Example: 15 videos show the first 10 and make tvMore visible. A tap then passes the
            // tid of videoList[10] with false and 11. With exactly 10 videos the button is
            // INVISIBLE, which keeps its space in the layout.
            adapter.addAll(it.take(10), true)

            binding.tvMore.visibility = if (it.size > 10) View.VISIBLE else View.INVISIBLE
            // The click listener is replaced on each setData, so it always reads the latest list.
            binding.tvMore.setOnClickListener {
                UmengHelper.trackChannelVideo("More")
                val tid = videoList[10].tid
                VLogDetailActivity.start(context, tid, false, 11) }
        }

    }
}
