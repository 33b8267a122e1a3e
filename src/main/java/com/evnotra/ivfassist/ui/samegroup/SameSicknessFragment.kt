/*
 * Shows symptom-based groups as one pager page per symptom tab, with a title-bar picker for
 * switching symptom and a button for writing a post. Tabs come from SameSicknessViewModel, and
 * each emission rebuilds the pager pages and chooses the current page; the launch extra is used
 * only on the first emission. Entries for the top area arrive through the activity-scoped
 * TransDateViewModel as pairs of symptom id and list. They are kept in tabCache, and refreshList
 * shows the entry for the selected page whenever the page changes or new entries arrive. Picking a
 * symptom stores its id and reloads the tabs, which puts that symptom first.
 */
package com.evnotra.ivfassist.ui.samegroup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.BBSMoreTabTag
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.ivfassist.widget.dialog.SinglePickerDialogFragment
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setOnClick
import app.binding.CoordinatorTabsBinding
import app.util.StatusBarUtil
import kotlin.math.max

class SameSicknessFragment : BaseViewBindingFragment<CoordinatorTabsBinding>() {
    private val pageAdapter by lazy { SameGroupPagerAdapter(childFragmentManager, "sickness") }
    private val viewModel by lazy { ViewModelProvider(this).get(SameSicknessViewModel::class.java) }
    private val activityViewModel by lazy { ViewModelProvider(requireActivity()).get(TransDateViewModel::class.java) }
    /**
     * Keyed by symptom id, so a later pair for the same id replaces the earlier list; a page whose
     * id has no entry leaves the top area as it was.
     */
    private val tabCache = LinkedHashMap<Long, List<TopAdapter.TopUiState>>()
    /**
     * Only the first tabs emission honours the launch extra; later emissions follow a pick in the
     * symptom dialog.
     */
    private var firstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtil.setBarColors(requireActivity(), Color.WHITE, -0x1, true)
        binding.titleBar.binding.tvRight.run {
            visibility = View.VISIBLE
            setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_location_bbs, 0, 0, 0)
            text = "选症状"
            compoundDrawablePadding = dpToPxInt(2)
            setTextColor(Color.parseColor("#666666"))
            setTextSize(16f)
            setOnClick {
                showSicknessDialog()
            }
        }

        binding.viewPager.adapter = pageAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                refreshList()
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The new post is tied to the symptom of the page on screen, or 0 when the adapter has no
        // page there.
        binding.imageView.setOnClick { NewSendPostActivity.start(requireContext(), 0, selectedSicknessId.toInt()); UmengHelper.trackSameCircleIllness("writepost_2") }

        viewModel.tabs.observe(viewLifecycleOwner) {
            pageAdapter.updateItems(it.mapIndexed { index, tab ->
                SameGroupPagerAdapter.SGPageItem(tab.id.toLong(), tab.tag_name, "Illness_${index + 1}")
            }, true)
            selectInitialTab(it)
        }
        activityViewModel.items.observe(viewLifecycleOwner) {
            tabCache.put(it.first, it.second)
            refreshList()
        }

        viewModel.loadSicknessTab()
    }

    /**
     * Id of the page the pager shows; 0 when the adapter has no item at that position, for example
     * before the tabs have loaded.
     */
    private val selectedSicknessId: Long
        get() = pageAdapter.getPageItem(binding.viewPager.currentItem)?.id ?: 0

    private fun selectInitialTab(tabTags: List<BBSMoreTabTag.ListBean>) {
        if (firstLoad) {
            val intExtra = requireActivity().intent.getIntExtra("KEY_SICKNESS_ID", 0)
            firstLoad = false
            val indexOfFirst =
                tabTags.indexOfFirst { it.id == intExtra }
            // indexOfFirst gives -1 when no tab matches the extra (including the default 0 when no
            // tab has id 0), so max falls back to the first page.
            binding.viewPager.currentItem = max(0, indexOfFirst)
        } else {
            // The selected symptom is placed first after reloading
            binding.viewPager.currentItem = 0
        }
    }

    private fun showSicknessDialog() {
        UmengHelper.trackSameCircleIllness("SelectIllness_2")
        // The stored id marks the preselected row; with no stored id or no matching tab,
        // selectedItem is null.
        val selectedId = PrefsUtil.getLastSymptomsId()?.toInt() ?: 0
        val targetItems = viewModel.tabs.value.orEmpty()
        val selectedItem = targetItems.firstOrNull { it.id == selectedId }
        SinglePickerDialogFragment.showWithCallback(
            childFragmentManager,
            "选择症状",
            targetItems,
            selectedItem,
            false,
            textGetter = { it.tag_name }
        ) { _, selected, _ ->
            PrefsUtil.setLastSymptomsId(selected.id)
            // 加载新的列表数据
            viewModel.loadSicknessTab()
        }
    }

    private fun refreshList() {
        tabCache[selectedSicknessId]?.apply {
            binding.topEntrance.setData(this, "sickness")
        }
    }

    companion object Launcher {
        fun start(context: Context, sicknessId: Int? = null) {
            val intent = Intent()
            // A null id is stored as 0, which selectInitialTab treats like any id with no matching
            // tab.
            intent.putExtra("KEY_SICKNESS_ID", sicknessId ?: 0)
            CommonActivity.launchWithIntent(context, SameSicknessFragment::class.java, intent)
        }
    }
}
