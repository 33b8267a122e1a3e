/*
 * Shows a vertical list of tag groups, each bound as a name above a FlowLayout of clickable tag
 * chips. The fragment observes the view model's tabs and hands each emitted list to the adapter.
 * On recreation it passes the list it saved in onSaveInstanceState back to loadTabs. A chip click
 * opens SameSicknessFragment for symptom tags and HomeMorePostActivity for all others.
 */
package com.evnotra.ivfassist.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.BBSMoreTabTag
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.samegroup.SameSicknessFragment
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter
import app.binding.RecyclerViewBinding
import org.apmem.tools.layouts.FlowLayout

class HomeMoreFragment : BaseViewBindingFragment<RecyclerViewBinding>() {

    companion object {
        fun createInstance(): HomeMoreFragment {
            return HomeMoreFragment()
        }
    }

    override fun getPageName() = "更多"

    private val adapter by lazy { TagAdapter(requireContext()) }
    private val viewModel by lazy { ViewModelProvider(this).get(BbsMoreTabViewModel::class.java) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved for an empty list, so a later restore reads null under "cache_tag".
        if (adapter.data.isNotEmpty()) {
            outState.putParcelableArrayList("cache_tag", adapter.data as ArrayList<BBSMoreTabTag>)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even while the
        // fragment itself lives on.
        viewModel.tabs.observe(viewLifecycleOwner) {
            adapter.addAll(it, true)
        }

        // let runs even on a null result, so loadTabs receives the cached list, or null on first
        // creation or when nothing was saved.
        savedInstanceState?.getParcelableArrayList<BBSMoreTabTag>("cache_tag")
            .let { viewModel.loadTabs(it) }
    }

    class TagAdapter(ctx: Context) : SimpleRecyclerAdapter<BBSMoreTabTag>(ctx, null) {
        override fun getItemResource(position: Int) = R.layout.item_home_more_tags

        override fun onBindHolder(holder: SimpleRecyclerAdapter.RecyclerViewHolder, position: Int) {
            val bean = getItem(position)
            holder.getTextView(R.id.tvName).text = bean.name
            val flow = holder.getView<FlowLayout>(R.id.flow)
            // Holders are recycled, so chips left from a previously bound group must be cleared
            // before this group's tags are added.
            flow.removeAllViews()

            for (tag in bean.list) {
                flow.addView(createTagView(flow, tag))
            }
        }

        private fun createTagView(flow: FlowLayout, bean: BBSMoreTabTag.ListBean): View {
            val inflater = LayoutInflater.from(flow.context)
            // Inflated with the flow as parent so it gets the flow's layout params, but not
            // attached here; the bind loop adds it.
            val tv = inflater.inflate(R.layout.item_bbs_more_tab, flow, false) as TextView
            tv.text = bean.tag_name
            tv.setOnClickListener {
                if (bean.isSymptoms) {
                    SameSicknessFragment.Launcher.start(it.context, bean.id)
                } else {
                    HomeMorePostActivity.start(it.context, bean)
                }
            }
            return tv
        }
    }
}
