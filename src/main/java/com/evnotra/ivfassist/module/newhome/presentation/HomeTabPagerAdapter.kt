/*
 * Holds the home screen tab list and serves one tab fragment per position to a ViewPager2. setTabs
 * replaces the list and then rebinds a TabLayout, which builds styled text tabs, persists the
 * chosen tab id and moves the indicator. Fragments are cached under SoftReference so a selected
 * tab can reach its fragment when one is still held. Item ids carry a version number, so a
 * replaced list gets new fragments instead of the old ones.
 */
package com.evnotra.ivfassist.module.newhome.presentation

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.BBSTabBean
import com.evnotra.ivfassist.module.newhome.domain.HomeTabBean
import com.evnotra.ivfassist.util.PrefsUtil
import com.evnotra.ivfassist.util.UmengHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.SoftReference

/**
 * 首页标签页适配器，使用fragment而不是view
 */
class HomeTabPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Current tabs in pager order; it is only replaced through setTabs.
     */
    private var tabs = mutableListOf<HomeTabBean>()
    /**
     * Keyed by pager position and cleared in setTabs; the garbage collector may drop an entry's
     * fragment, so each read must handle null.
     */
    private var fragments = mutableMapOf<Int, SoftReference<HomeMainPagerTabFragment>>()

    // 标记是否为初始化选择，初始化选择时不记录当前标签
    private var isInitialSelection = true

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Goes into the upper 32 bits of every item id. It grows on each replacement of a non-empty
     * list, so ids from an older list no longer match.
     */
    private var tabsVersion = 0L

    /**
     * The list is replaced and notified before the TabLayout is bound, because the mediator and
     * the saved-tab lookup read the new tabs.
     */
    fun setTabs(
        newTabs: List<HomeTabBean>,
        tabLayout: TabLayout,
        viewPager: ViewPager2
    ) {
        // Returns early when the new tabs equal the current ones in content and order, or when
        // none came (a failed load), so the shown tabs stay.
        if (newTabs.isEmpty() || tabs == newTabs) return
        // New item ids make the pager create the new tabs' fragments instead of keeping the old.
        if (tabs.isNotEmpty()) tabsVersion++
        tabs.clear()
        fragments.clear()
        tabs.addAll(newTabs)

        notifyDataSetChanged()
        bindTabLayout(tabLayout, viewPager)
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    /**
     * Example: version 1 and position 2 give (1 shl 32) + 2 = 4294967298.
     */
    override fun getItemId(position: Int): Long = (tabsVersion shl 32) + position

    /**
     * An id is current only if its upper half equals tabsVersion and its lower half is a valid
     * position; the pager drops fragments with any other id.
     */
    override fun containsItem(itemId: Long): Boolean =
        itemId shr 32 == tabsVersion && (itemId and 0xFFFFFFFFL) < tabs.size

    /**
     * A fragment still held by its soft reference is returned again; otherwise a new one is built
     * and cached. Only position 0 is created with the true flag.
     */
    override fun createFragment(position: Int): Fragment {
        val tabData = getTabBean(position) ?: BBSTabBean.getRecommondTab()
        val softRef = fragments[position]
        var fragment = softRef?.get()
        if (fragment == null) {
            fragment = HomeMainPagerTabFragment.newInstance(tabData, position == 0)
            fragments[position] = SoftReference(fragment)
        }
        return fragment
    }

    fun getTabBean(position: Int) =
        if (position >= 0 && position < tabs.size) tabs[position] else null


    private fun bindTabLayout(tabLayout: TabLayout, viewPager: ViewPager2) {
        val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView as? TextView
                customView?.let {
                    UmengHelper.trackMainTabbar(UmengHelper.textToPinYin(tab.text?.toString()))
                    // 更新选中状态的样式
                    updateTabStyle(it, true)

                    // Posted so the tab view has its laid-out left and width; for example, left
                    // 100 and width 80 give an indicator x of 140.
                    tab.view.post {
                        val indicatorX = tab.view.left + tab.view.width / 2
                        // Update the indicator in the current fragment
                        val fragment = fragments[tab.position]?.get()
                        fragment?.updateIndicator(indicatorX)
                            ?: run {
                                // Fragment might not be created yet, try again after a delay
                                tab.view.postDelayed({
                                    fragments[tab.position]?.get()?.updateIndicator(indicatorX)
                                }, 50)
                            }
                    }

                    // The first selection comes from binding, not from the user, so it must not
                    // overwrite the saved tab.
                    if (!isInitialSelection) {
                        val bean = getTabBean(tab.position)
                        //更新记录
                        PrefsUtil.setCurrentHomeTab(bean?.tab_id ?: 0)
                    }

                    isInitialSelection = false
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 更新非选中状态的样式
                (tab.customView as? TextView)?.let { updateTabStyle(it, false) }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        }

        // Removes the previous listener so that rebinding does not stack handlers.
        this.tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        this.tabSelectedListener = tabSelectedListener
        tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // 使用TabLayoutMediator将TabLayout与ViewPager2连接起来
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabs[position].name
            val root = LayoutInflater.from(tabLayout.context).inflate(R.layout.tab_item_bbs_main, null)

            // 获取文本视图
            val textView = root as TextView

            // 去掉内边距
            textView.setPadding(0, 0, 0, 0)
            textView.text = tab.text

            // 设置初始样式
            updateTabStyle(textView, tab.isSelected)

            tab.customView = textView
        }
        tabLayoutMediator?.attach()


        val currentTabId = PrefsUtil.getCurrentHomeTab()

        // indexOfFirst gives -1 when no tab has the saved id.
        val index = tabs.indexOfFirst { it.tab_id == currentTabId.toInt() }
        viewPager.setCurrentItem(index)

        // And manually trigger selection to ensure indicator is positioned correctly
        val tab = tabLayout.getTabAt(index)
        // Calling the listener directly styles the tab, places the indicator and clears
        // isInitialSelection.
        tab?.let {
            tabSelectedListener.onTabSelected(it)
        }
    }

    /**
     * 根据选中状态更新标签样式
     */
    private fun updateTabStyle(textView: TextView, selected: Boolean) {
        // 设置选中/非选中文本颜色
        textView.setTextColor(if (selected) Color.parseColor("#166AFF") else Color.parseColor("#333333"))
        // Sizes are in sp: 18 when selected, 14 when not.
        textView.textSize = if (selected) 18f else 14f

        // 设置字重
        textView.typeface = when {
            selected -> Typeface.DEFAULT_BOLD
            else -> Typeface.DEFAULT
        }
    }
}
