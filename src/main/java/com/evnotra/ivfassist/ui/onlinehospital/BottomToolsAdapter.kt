/*
 * Shows bottom tool groups, each as a rounded card with a banner image, a background color and a
 * horizontal strip of tool entries. getItemView builds the card, its inner RecyclerView and that
 * list's sub adapter once per created view. onBindHolder then rebinds the card and refills the
 * same sub adapter for each group. Tapping the banner or any tool entry tracks the tap by title
 * and opens that entry's link.
 */
package com.evnotra.ivfassist.ui.onlinehospital

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RoundedLayoutBinding
import app.media.GlideApp
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.BottomToolBean
import com.evnotra.ivfassist.entity.BottomToolsBean
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.base.SimpleBaseAdapter
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import com.evnotra.lib.utilandview.view.roundview.BZRoundLinearLayout

class BottomToolsAdapter(context: Context, data: MutableList<BottomToolsBean>? = null) :
    SimpleBaseAdapter<BottomToolsBean>(context, data) {
    /**
     * Row views come from getItemView below, not from a layout id.
     */
    override fun getItemResource(viewType: Int): Int = 0

    override fun getItemView(parent: ViewGroup, viewType: Int): View {
        val binding = RoundedLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.list.apply {
            // This setup happens at creation rather than in onBindHolder. A recycled card
            // therefore keeps one layout manager, one divider and one sub adapter, instead of
            // gaining another decoration on every bind.
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(Tools.createDivider(parent.context, 0, DensityUtil.dpToPx(10f), 0))
            adapter = BottomToolsSubAdapter(parent.context)
        }
        return binding.root
    }

    override fun onBindHolder(holder: SimpleBaseAdapter.ListViewHolder, position: Int) {
        val item = getItem(position)
        // bind reattaches a binding to the view made by getItemView, with no inflation.
        val binding = RoundedLayoutBinding.bind(holder.itemView)
        val recyclerView = binding.list
        GlideApp.with(holder.itemView).load(item.main_img).placeholder(R.drawable.colorPlaceholder)
            .into(binding.image)
        binding.image.setOnClickListener {
            UmengHelper.trackBottomTools(item.title)
            CommonActivity.openLink(holder.itemView.context, item.jump_link)
        }
        val layout = binding.layout
        // parseColor throws IllegalArgumentException for a color string it cannot parse.
        layout.setBackgroundColor(Color.parseColor(item.bg_color))
        // The cast relies on getItemView having set a BottomToolsSubAdapter on this list.
        val subAdapter = recyclerView.adapter!! as BottomToolsSubAdapter
        // The color is set before the list is refilled, so rows bound from the new list use this
        // group's button color.
        subAdapter.setBtnColor(Color.parseColor(item.btn_color))
        subAdapter.addAll(item.list.orEmpty(), true)
    }

    class BottomToolsSubAdapter(context: Context?, data: MutableList<BottomToolBean>? = null) :
        SimpleRecyclerAdapter<BottomToolBean>(context, data) {
        override fun getItemResource(position: Int): Int = R.layout.item_bottom_tool

        /**
         * This is the default button color until setBtnColor is called. It is read at bind time,
         * so only rows bound afterwards show a change.
         */
        private var btnColor = Color.parseColor("#1D50A2")

        fun setBtnColor(color: Int) {
            btnColor = color
        }

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            GlideApp.with(holder.itemView.context).load(item.icon).placeholder(R.drawable.colorPlaceholder)
                .into(holder.getImageView(R.id.img_icon))
            holder.getTextView(R.id.tv_name).text = item.title
            holder.getTextView(R.id.tv_consult).also {
                it.setBackgroundColor(btnColor)
                it.text = item.btn_copy
            }
            holder.itemView.setOnClickListener {
                onItemClick(it, item)
            }
        }

        private fun onItemClick(view: View, item: BottomToolBean) {
            UmengHelper.trackBottomTools(item.title)
            CommonActivity.openLink(context, item.jump_link)
        }
    }
}
