package com.evnotra.ivfassist.ui.ixdetix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DualRecyclerBinding
import app.media.GlideWith
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.IxdeTixEntity
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

/**
 * All IVF tools (the home tools' last entry, "更多"): the tool types down the left, and on the
 * right each type's title followed by its tools, three to a row. Tapping a type scrolls the right
 * list to it; tapping a tool opens its link.
 */
class IxdeTixNewActivity : ViewBindingToolBarActivity<DualRecyclerBinding>() {

    private val typeAdapter by lazy { TypeAdapter() }
    private val toolAdapter by lazy { ToolAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTopBarTitle("试管工具")
        binding.firstRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.firstRecyclerView.adapter = typeAdapter
        val toolLayoutManager = GridLayoutManager(this, 3)
        toolLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A type title takes the whole row.
            override fun getSpanSize(position: Int): Int =
                if (toolAdapter.getItemViewType(position) == IxdeTixEntity.TYPE_TITLE) 3 else 1
        }
        binding.secondRecyclerView.layoutManager = toolLayoutManager
        binding.secondRecyclerView.adapter = toolAdapter
        loadTools()
    }

    private fun loadTools() {
        TServerImpl.getToolList2(this).subscribe(object : ResponseObserver<List<IxdeTixEntity>>() {
            override fun onNext(t: List<IxdeTixEntity>) {
                super.onNext(t)
                showTools(t)
            }
        })
    }

    /**
     * Groups the tools by type in the order the types first appear, each type's tools by sort.
     */
    private fun showTools(tools: List<IxdeTixEntity>) {
        val groups = tools.groupBy { it.type_name ?: "" }
        val types = ArrayList<IxdeTixEntity>()
        val rows = ArrayList<IxdeTixEntity>()
        groups.forEach { (typeName, typeTools) ->
            types.add(IxdeTixEntity(IxdeTixEntity.TYPE_NAME, typeName))
            rows.add(IxdeTixEntity(IxdeTixEntity.TYPE_TITLE, typeName))
            rows.addAll(typeTools.sortedBy { it.sort })
        }
        typeAdapter.addAll(types, true)
        toolAdapter.addAll(rows, true)
        binding.textView.visibility = if (tools.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onTypeClick(position: Int) {
        typeAdapter.selected = position
        typeAdapter.notifyDataSetChanged()
        val title = typeAdapter.getItem(position).title
        val row = toolAdapter.data.indexOfFirst {
            it.ivfItemType == IxdeTixEntity.TYPE_TITLE && it.title == title
        }
        if (row >= 0) {
            (binding.secondRecyclerView.layoutManager as GridLayoutManager)
                .scrollToPositionWithOffset(row, 0)
        }
    }

    inner class TypeAdapter : SimpleRecyclerAdapter<IxdeTixEntity>(this@IxdeTixNewActivity, null) {
        var selected = 0

        override fun getItemResource(viewType: Int): Int = R.layout.ivf_tools_type_name

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val name = holder.itemView as TextView
            name.text = getItem(position).title
            name.isSelected = position == selected
            name.setOnClickListener { onTypeClick(holder.adapterPosition) }
        }
    }

    inner class ToolAdapter : SimpleRecyclerAdapter<IxdeTixEntity>(this@IxdeTixNewActivity, null) {

        override fun getItemViewType(position: Int): Int =
            if (getItem(position).ivfItemType == IxdeTixEntity.TYPE_TITLE) IxdeTixEntity.TYPE_TITLE
            else IxdeTixEntity.TYPE_ITEM

        override fun getItemResource(viewType: Int): Int =
            if (viewType == IxdeTixEntity.TYPE_TITLE) R.layout.ivf_tools_type_title else R.layout.ivf_tools_item

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            if (getItemViewType(position) == IxdeTixEntity.TYPE_TITLE) {
                (holder.itemView as TextView).text = item.title
            } else {
                holder.getTextView(R.id.tv_title).text = item.title
                GlideWith.with(holder.itemView).load(item.icon_url)
                    .into(holder.getView<ImageView>(R.id.imageView))
                holder.itemView.setOnClickListener { CommonActivity.openLink(it.context, item.link) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val ctx = context ?: return
            val intent = Intent(ctx, IxdeTixNewActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }
}
