/*
 * Shows a horizontal strip of top entry items and sends each tap to a screen chosen by the item's
 * data type. Taps on group-chat and essence items are also recorded with an analytics tracker
 * picked by the module key. `setData` replaces the list and stores that key, so the key should be
 * set before the user taps.
 */
package com.evnotra.ivfassist.ui.samegroup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.ivfassist.entity.DisCoverModuleTopBean
import com.evnotra.ivfassist.entity.ModuleAD
import com.evnotra.ivfassist.entity.ModuleGroupChat
import com.evnotra.ivfassist.ui.bbs.EssencePostActivity
import com.evnotra.ivfassist.ui.discover.ExperiencePostActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.Tools
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.dpToPxInt
import app.binding.RecyclerBinding3

class SGTopEntranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val binding = RecyclerBinding3.inflateInto(LayoutInflater.from(context), this)

    val mAdapter = TopAdapter(context).apply {
        onItemClickListener = {
            onTopItemClick(it)
        }
    }

    init {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Adds an 11dp divider between the horizontal items.
            addItemDecoration(Tools.createDivider(context, 0, 11.dpToPxInt(), 0))
            adapter = mAdapter
        }
    }

    private var mModule: String? = null

    private fun doUmengRecord(value: String) {
        // A null or unrecognised module records nothing, so the ad and experience-post branches
        // are never tracked here.
        when (mModule) {
            "city" -> UmengHelper.trackSameCircleCity(value)
            "transplant" -> UmengHelper.trackSameCircleTransDay(value)
            "sickness" -> UmengHelper.trackSameCircleIllness(value)
        }
    }

    private fun onTopItemClick(topUiState: TopAdapter.TopUiState) {
        val data = topUiState.data

        // Dispatch is by the runtime type of the item's data; the first matching branch wins.
        when (data) {
            is ModuleGroupChat -> {
                CommonActivity.openLink(context, data.jump_link) // 入群
                doUmengRecord("JoinGroup_2")
            }

            is ModuleAD -> {
                CommonActivity.openLink(context, data.ad_link)
            }

            is DisCoverModuleTopBean -> {
                ExperiencePostActivity.launch(context, data.id)
            }

            else -> {
                EssencePostActivity.start(context) // 精华贴
                doUmengRecord("JingHua")
            }
        }
    }

    /**
     * The module string must be one of the keys in `doUmengRecord` for taps to be tracked. The
     * adapter is filled before the module is stored.
     */
    fun setData(datas: List<TopAdapter.TopUiState>, module: String? = null) {
        mAdapter.addAll(datas, true)
        mModule = module
    }
}
