/*
 * Hosts a tab pager whose tabs come from activity-scoped view models. Views are wired first, then
 * observers feed the tools list to the pager adapter, toggle a loading dialog from the tip flag,
 * and pass the sort dialog's choice to HomeMainViewModel.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentHomeMainPagerBinding
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.home.HomeMainViewModel
import com.evnotra.ivfassist.ui.home.OrderAndFilterDialogFragment
import com.evnotra.ivfassist.util.DialogHelper
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.observeFresh
import com.evnotra.lib.utilandview.extension.setOnClick

class HomeMainPagerFragment : BaseViewBindingFragment<FragmentHomeMainPagerBinding>() {


    /**
     * Built lazily, so no dialog exists until the tip flag first asks to show one.
     */
    private val loadingDialog by lazy {
        DialogHelper.createDialog(
            requireActivity(),
            ""
        )
    }

    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance from
     * the provider.
     */
    private val homeNewViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeMainNewVModel::class.java]
    }
    private val homeMainViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeMainViewModel::class.java]
    }

    private val mainAdapter by lazy {
        // Takes childFragmentManager and this fragment's lifecycle, so page fragments belong to
        // this fragment.
        HomeTabPagerAdapter(childFragmentManager, lifecycle)
    }

    private fun initView() {
        binding.vpPost.adapter = mainAdapter
        binding.vpPost.offscreenPageLimit = 1

        binding.ibSort.setOnClick {
            UmengHelper.trackMainTabbar("Sort")
            OrderAndFilterDialogFragment.show(
                childFragmentManager,
                homeMainViewModel.order,
                homeMainViewModel.filter,
                false
            ) { type, filter ->
                when (type) {
                    // Types 0, 1 and 2 log their own event; any other type is logged as
                    // SortNewPost.
                    0 -> UmengHelper.trackMainTabbar("SortNewPost")
                    1 -> UmengHelper.trackMainTabbar("SortNewReply")
                    2 -> UmengHelper.trackMainTabbar("SortHotPost")
                    else -> UmengHelper.trackMainTabbar("SortNewPost")
                }
                // The order and filter are stored whatever type came back.
                homeMainViewModel.setOrderAndFilter(type, filter)
            }
        }
        binding.ibSort.visibility = View.GONE
    }

    private fun initViewModel() {
        // Any value but true, null included, hides the dialog; the isShowing checks stop repeated
        // values from showing or dismissing twice.
        homeNewViewModel.tip.observeFresh(viewLifecycleOwner) { isShowing ->
            if (isShowing == true) {
                if (loadingDialog.isShowing.not()) loadingDialog.show()
            } else {
                if (loadingDialog.isShowing) loadingDialog.dismiss()
            }
        }

        // A null tools list is passed to setTabs as an empty list.
        homeNewViewModel.tools.observeFresh(viewLifecycleOwner) { data ->
            mainAdapter.setTabs(data ?: emptyList(), binding.tabStage, binding.vpPost)
        }
        homeNewViewModel.visibility.observeFresh(viewLifecycleOwner) {}
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the pager already holds mainAdapter when the tools observer
        // passes it tabs.
        initView()
        initViewModel()
    }

    companion object {
        fun create(): HomeMainPagerFragment {
            return HomeMainPagerFragment()
        }
    }
}
