/*
 * Builds the home screen as two tabbed pages in a ViewPager2 that cannot be swiped, with tab
 * titles taken from string resources. onViewCreated sets up the views, then observes the
 * activity-scoped HomeMainNewVModel, then asks it to load data, so the observers are in place
 * before any results arrive. Selecting a page logs an analytics event and changes the top bar: the
 * search button shows only on page 0, the sign-in button is re-anchored and the spacer height
 * changes. App config decides whether the wish and sign-in buttons are shown.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding4
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.common.IvfApplication
import com.evnotra.ivfassist.entity.CommunitySearchTag
import com.evnotra.ivfassist.module.songzilingmiao.presentation.SongZiLingMiaoIndexActivity2
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment
import com.evnotra.ivfassist.ui.base.OriginFragment
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity
import com.evnotra.ivfassist.ui.other.CommonActivity
import com.evnotra.ivfassist.util.UmengHelper
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setHeight
import com.evnotra.lib.utilandview.extension.setOnClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.SoftReference

class HomeMainFragment : BaseViewBindingFragment<TabPagerBinding4>() {
    /**
     * Uses childFragmentManager, so the page fragments are nested inside this fragment. It is
     * created on first access in initView and then reused.
     */
    private val vpAdapter: HomePagerAdapter by lazy { HomePagerAdapter(childFragmentManager, lifecycle) }

    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with any
     * other fragment that asks the activity for the same class.
     */
    private val homeViewModel: HomeMainNewVModel by lazy {
        ViewModelProvider(requireActivity())[HomeMainNewVModel::class.java]
    }

    private fun initView() {
        // The order must match the adapter positions. setTabText indexes this array directly, so
        // it needs at least getItemCount entries.
        val tabAttrs: Array<String> = arrayOf(getString(R.string.tab_myself), getString(R.string.tab_baby))
        // With swiping turned off, the user changes pages by tapping the tabs, which
        // TabLayoutMediator links to the pager.
        binding.pager.setUserInputEnabled(false)
        binding.pager.setAdapter(vpAdapter)
        TabLayoutMediator(binding.tabs, binding.pager) { tab, i ->
            setTabText(tabAttrs, tab, i)
        }
            .attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override
            fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        UmengHelper.trackMainOther("ShouYe")
                        binding.btnSearch.visibility = View.VISIBLE
                        // On page 0 the sign-in button is placed after the wish button. On page 1
                        // that link is cleared and the button is pinned to the parent's end.
                        binding.btnSignIn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            startToEnd = binding.btnChildtemple.id
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                        }
                        binding.spaceTopView.setHeight(dpToPxInt(243))
                    }

                    1 -> {
                        UmengHelper.trackMainOther("HaoYunJinNang")
                        binding.btnSearch.visibility = View.GONE
                        binding.btnSignIn.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            startToEnd = ConstraintLayout.LayoutParams.UNSET
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        // The spacer is given 812 here and 243 on page 0, both passed through
                        // dpToPxInt.
                        binding.spaceTopView.setHeight(dpToPxInt(812))
                    }
                }
            }
        })
        // The button is hidden only when the config reports isInReviewing as true. A null config
        // or a null flag leaves it visible.
        binding.btnChildtemple.isVisible = IvfApplication.getInstance().config?.isInReviewing != true
        binding.btnChildtemple.setOnClick {
            UmengHelper.trackMainOther("XuYuan")
            SongZiLingMiaoIndexActivity2.start(requireContext())
        }
        binding.btnSearch.setOnClick {
            UmengHelper.trackMainOther("SouSuo")
            // The tag holds the last non-null CommunitySearchTag from the searchTag observer.
            // Until one arrives, null is passed, and context can also be null once the fragment is
            // detached.
            CommunitySearchActivity.launch(context, it.tag as CommunitySearchTag?, null)
        }
        // The config is read once. The click lambda captures this value, so later config changes
        // do not reach the button. It is shown only when show equals 1, and a null config hides
        // it.
        val homeSignIn = IvfApplication.getInstance().config?.home_sign_in
        binding.btnSignIn.isVisible = homeSignIn?.show == 1
        binding.btnSignIn.setOnClick {
            UmengHelper.trackMainOther("QianDao")
            CommonActivity.openLink(requireContext(), homeSignIn?.url)
        }
    }

    private fun setTabText(tabAttrs: Array<String>, tab: TabLayout.Tab, i: Int) {
        tab.text = tabAttrs[i]
    }

    private fun initViewModel() {
        homeViewModel.run {
            searchTag.observe(viewLifecycleOwner) {
                // Null values are ignored, so the button keeps its previous tag.
                it?.let { binding.btnSearch.tag = it }
            }
            ivfTipChanged.observe(viewLifecycleOwner) {
                // The red dot shows only for true. Null or false hides it.
                binding.viewRedPoint.isVisible = it == true
            }
        }
    }

    private fun fetchData() {
        homeViewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        fetchData()
    }

    inner class HomePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        private val fragmentCache: MutableMap<Int, SoftReference<BaseViewBindingFragment<*>>> =
            mutableMapOf()

        /**
         * Position 0 gives HomeMainPagerFragment and any other position gives
         * HomePregnantFragment, which with two items means position 1 only.
         */
        override fun createFragment(position: Int): OriginFragment {
            val fragment: BaseViewBindingFragment<*> = if (position == 0) {
                HomeMainPagerFragment.create()
            } else {
                HomePregnantFragment.newInstance()
            }
            fragmentCache[position] = SoftReference<BaseViewBindingFragment<*>>(fragment)
            return fragment
        }

        /**
         * Fixed at two pages, matching the two entries in tabAttrs.
         */
        override fun getItemCount(): Int = 2
    }
}
