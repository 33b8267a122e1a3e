/*
 * Lists a hospital's strategy articles as a two-column grid of titles. setData records the
 * hospital id and name, then hands the articles to StrategyAdapter. A tapped cell opens that
 * article's detail screen together with the hospital's id and name. Those two fields are read when
 * the tap happens, not when the cell is bound.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerEmptyBinding
import app.util.DensityUtil
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.HospitalInfoBean
import com.evnotra.ivfassist.ui.discover.StrategyDetailActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter

class HospitalDetailStrategy(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: RecyclerEmptyBinding = RecyclerEmptyBinding.inflateInto(LayoutInflater.from(context), this)
    private val adapter: StrategyAdapter by lazy { StrategyAdapter(context) }
    /**
     * Starts at 0, with an empty name, until setData runs; a tap before that would pass these
     * defaults.
     */
    private var hospitalId = 0
    private var hospitalName = ""

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            // Colour 0 is the transparent ARGB value; the two 5dp dividers, one vertical and one
            // horizontal, space the grid's rows and columns.
            addItemDecoration(
                Tools.createDivider(
                    context, 0, DensityUtil.dpToPx(5f),
                    RecyclerView.VERTICAL
                )
            )
            addItemDecoration(
                Tools.createDivider(
                    context, 0, DensityUtil.dpToPx(5f),
                    RecyclerView.HORIZONTAL
                )
            )
            // Inside run, the bare name adapter would resolve to the RecyclerView's own property,
            // so the outer field is named explicitly.
            adapter = this@HospitalDetailStrategy.adapter
        }
    }

    fun setData(strategy: List<HospitalInfoBean.StrategyBean>, hospitalId: Int, hospitalName: String) {
        this.hospitalId = hospitalId
        this.hospitalName = hospitalName
        adapter.addAll(strategy, true)
    }

    inner class StrategyAdapter(context: Context) :
        SimpleRecyclerAdapter<HospitalInfoBean.StrategyBean>(context, emptyList()) {

        override fun getItemResource(viewType: Int) = R.layout.item_fragment_hospital_deal_strategy_template

        override fun onBindHolder(holder: RecyclerViewHolder, position: Int) {
            val item = getItem(position)
            holder.getTextView(R.id.text_tips).text = item.title
            holder.itemView.setOnClickListener {
                // item.id picks the article; hospitalId and hospitalName come from the outer view
                // at tap time, so they reflect the latest setData.
                StrategyDetailActivity.startWithHospital(context, item.id, hospitalId, hospitalName)
            }
        }
    }
}
