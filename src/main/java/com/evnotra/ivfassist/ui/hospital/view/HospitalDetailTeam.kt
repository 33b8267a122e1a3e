/*
 * Shows a hospital's medical team as a horizontally scrolling list, with a 6dp gap of colour 0,
 * the transparent ARGB value, between entries. The list and its adapter are set up once in the
 * constructor, and setData hands the whole team list to the adapter.
 */
package com.evnotra.ivfassist.ui.hospital.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding2
import app.util.DensityUtil
import com.evnotra.ivfassist.entity.MedicalTeamBean
import com.evnotra.ivfassist.util.Tools

class HospitalDetailTeam(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: RecyclerBinding2 = RecyclerBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * Lazy, yet the init block assigns it to the list, so it is created during construction.
     */
    private val mAdapter: HospitalTeamAdapter by lazy { HospitalTeamAdapter(context) }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Uses apply; because the field is named mAdapter, it does not clash with the
        // RecyclerView's own adapter property, so no qualifier is needed.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                Tools.createDivider(context, 0, DensityUtil.dpToPx(6f),
                    RecyclerView.HORIZONTAL
                )
            )
            adapter = mAdapter
        }
    }

    fun setData(medicalTeam: List<MedicalTeamBean>) {
        mAdapter.addAll(medicalTeam, true)
    }
}
