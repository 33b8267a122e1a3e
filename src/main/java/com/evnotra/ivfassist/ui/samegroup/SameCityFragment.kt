/*
 * Screen with one tab per selected city plus a top entrance strip. The title-bar picker and the
 * initial lookup both go through `SameCityViewModel.setLocation`, which publishes the tab list.
 * Top entrance data comes separately from an activity-scoped `TransDateViewModel` as (city id,
 * items) pairs. Those pairs are cached in `pageDataMap` and shown for whichever page is current.
 * When there is no city, a single essence tab is shown and the layout switches to
 * `linearContainer` in place of the entrance strip and cover image.
 */
package com.evnotra.ivfassist.ui.samegroup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.dialog.addresspicker.AddressPickerDialog
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.CollapsingTabBinding
import app.util.StatusBarUtil

class SameCityFragment : BaseViewBindingFragment<CollapsingTabBinding>() {
    companion object Launcher {
        fun launch(context: Context) {
            CommonActivity.launchWithIntent(
                context, SameCityFragment::class.java, Intent()
            )
        }
    }

    /**
     * The "city" key is passed to the pager adapter.
     */
    private val pageAdapter by lazy { SameGroupPagerAdapter(childFragmentManager, "city") }
    private val viewModel by lazy { ViewModelProvider(this).get(SameCityViewModel::class.java) }
    private val activityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TransDateViewModel::class.java)
    }
    /**
     * Cache keyed by page id, so switching tabs can show data that arrived while another tab was
     * visible.
     */
    private val pageDataMap = mutableMapOf<Long, List<TopAdapter.TopUiState>>()
    private val currentCityId: Long
        get() = pageAdapter.getPageItem(binding.viewPager.currentItem)?.id ?: 0

    private fun updateTopVisibility(isNoCitySet: Boolean) {
        binding.linearContainer.isVisible = isNoCitySet
        // This is always the opposite of `isNoCitySet`, because it reads the value assigned just
        // above.
        binding.topEntrance.isVisible = !binding.linearContainer.isVisible
        binding.coverImage.isVisible = !isNoCitySet
    }

    private fun showCityPicker() {
        UmengHelper.trackSameCircleCity("selectcity_2")
        val userInfo = PrefsUtil.getUserInfo()
        val curProvince = userInfo.province
        val curCity = userInfo.city
        // The picker opens on the saved province and city, and the chosen pair is forwarded to the
        // view model, which rebuilds the tabs.
        AddressPickerDialog.showByNames(
            childFragmentManager,
            curProvince,
            curCity,
            null, null, false, true, false
        ) { province, city ->
            viewModel.setLocation(province, city)
        }
    }

    // 刷新当前城市对应的顶部入口数据
    private fun refreshCityList() {
        // If nothing is cached yet for the current id, the strip keeps showing its previous items
        // until the matching data arrives.
        pageDataMap[currentCityId]?.let { binding.topEntrance.setData(it, "city") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtil.setStatusBar(requireActivity(), -1, -1, true)
        binding.apply {

            with(binding.titleBar.binding.tvRight) {
                isVisible = true
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_address_point, 0, 0, 0)
                text = "选城市"
                compoundDrawablePadding = 2.dpToPxInt()
                setTextColor(Color.parseColor("#666666"))
                setTextSize(16f)
                setOnClick {
                    showCityPicker()
                }
            }

            viewPager.run {
                adapter = pageAdapter
                addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        refreshCityList()
                    }
                })
            }

            tabLayout.setupWithViewPager(viewPager)
            coverImage.setOnClick {
                NewSendPostActivity.start(requireContext(), 0, 0)
                UmengHelper.trackSameCircleCity("writepost_2")
            }
        }


        viewModel.tabs.observe(viewLifecycleOwner) {
            // An empty list gives null here, which counts as a city being set.
            val isNoCitySet = it.firstOrNull()?.isEssence == true
            updateTopVisibility(isNoCitySet)
            pageAdapter.updateItems(it, true)
            // Tabs are replaced wholesale, so the pager is moved back to the first page.
            binding.viewPager.setCurrentItem(0)
        }

        //监听顶部入口数据
        activityViewModel.items.observe(viewLifecycleOwner) {
            // A later emission for the same id overwrites the earlier list.
            pageDataMap[it.first] = it.second
            refreshCityList()
        }
        // This is called after both observers are registered, so the first tab list reaches
        // `updateTopVisibility` and the adapter.
        viewModel.loadInitialLocation()
    }
}
