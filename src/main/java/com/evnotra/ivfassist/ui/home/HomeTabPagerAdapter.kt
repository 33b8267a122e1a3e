/*
 * Supplies the home screen's ViewPager with one fragment per tab and styles the matching tabs of
 * an XTabLayout. setTabs replaces the tab list, tells the pager its data changed, then restyles
 * the tab strip. Because getItemPosition reports every page as gone, each change makes the pager
 * call getItem again. getItem picks a fragment kind from the tab bean and gives the list-based
 * kinds one shared RecycledViewPool, so view holders freed on one tab can be reused by another.
 * Built fragments are kept by position in fragmentCache, which setFragmentVisibility reads.
 */
package com.evnotra.ivfassist.ui.home

import android.graphics.Color
import android.graphics.Typeface
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.evnotra.ivfassist.R
import com.evnotra.ivfassist.entity.BBSTabBean
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout
import com.evnotra.lib.utilandview.view.xtablayout.XTabSelectedAdapter
import app.ui.util.getTabs

/**
 * 首页 Tab ViewPager 适配器
 */
class HomeTabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    
    /**
     * Order matches pager positions; only setTabs changes it.
     */
    private val tabs = mutableListOf<BBSTabBean>()
    
    // 共享的 RecycledViewPool，在不同 Tab 之间复用 ViewHolder
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    
    // 缓存 Fragment 实例
    private val fragmentCache = SparseArray<Fragment>()
    
    // 复用的 viewType
    private val recycledViewType = 0
    
    /**
     * The tab layout that already holds this adapter's selection listener, kept so repeated
     * setTabs calls on the same layout do not add a second listener.
     */
    private var listenedTabLayout: XTabLayout? = null
    
    /**
     * Up to 7 spare holders of view type 0 are kept for all tabs together; other view types keep
     * the pool's default limit.
     */
    init {
        // 预设 ViewHolder 池大小
        recycledViewPool.setMaxRecycledViews(recycledViewType, 7)
    }
    
    /**
     * Copies newTabs rather than keeping the caller's list, so later changes to that list do not
     * reach the pager until setTabs is called again.
     */
    fun setTabs(newTabs: List<BBSTabBean>, tabLayout: XTabLayout) {
        tabs.clear()
        tabs.addAll(newTabs)
        notifyDataSetChanged()
        setupTabs(tabLayout)
    }
    
    fun getTabBean(position: Int): BBSTabBean? {
        // Out-of-range positions give null; for example, position 3 with three tabs.
        return if (position < 0 || position >= tabs.size) {
            null
        } else {
            tabs[position]
        }
    }
    
    /**
     * 将指定位置已缓存 Fragment 的 userVisibleHint 设为 [isVisible] 的取反值
     */
    fun setFragmentVisibility(position: Int, isVisible: Boolean) {
        val fragment = fragmentCache.get(position)
        fragment?.userVisibleHint = !isVisible
    }
    
    override fun getItem(position: Int): Fragment {
        // A position with no bean falls back to the recommend tab. The more tab is tested first,
        // so a bean that reports both kinds gets HomeMoreFragment.
        val tabBean = getTabBean(position) ?: BBSTabBean.getRecommondTab()
        val fragment: Fragment
        
        if (tabBean.isMoreTab()) {
            fragment = HomeMoreFragment.createInstance()
        } else if (tabBean.isRecommondTab()) {
            fragment = FeedFragment.newInstance().apply {
                // 推荐 Tab 同样使用共享的 RecycledViewPool
                setRecycledViewPool(recycledViewPool)
            }
        } else {
            fragment = HomeSingleTabFragment.newInstance(tabBean).apply {
                // 设置共享的 RecycledViewPool，复用 ViewHolder
                this.recycledViewPool = this@HomeTabPagerAdapter.recycledViewPool
            }
        }
        
        // 缓存 Fragment 实例
        fragmentCache.put(position, fragment)
        return fragment
    }
    
    override fun getCount(): Int = tabs.size
    
    override fun getPageTitle(position: Int): String {
        return getTabBean(position)?.getName() ?: ""
    }
    
    /**
     * Reporting every page as gone makes notifyDataSetChanged drop and recreate all fragments, so
     * a changed tab list never keeps a fragment built for the old bean at that position.
     */
    override fun getItemPosition(obj: Any): Int {
        // 始终返回 POSITION_NONE
        return PagerAdapter.POSITION_NONE
    }
    
    /**
     * 设置 Tab 样式
     */
    private fun setupTabs(tabLayout: XTabLayout) {
        // Each tab gets a freshly inflated TextView, replacing any custom view set by an earlier
        // call.
        tabLayout.getTabs().filterNotNull().forEach { tab ->
            val textView = LayoutInflater.from(tabLayout.context).inflate(R.layout.item_tab_discover_layout, null) as TextView
            textView.text = tab.getText()
            // 按当前选中状态设置初始样式
            styleTabView(textView, tab.isSelected())
            tab.setCustomView(textView)
        }
        // Identity check. The listener looks up the custom view at event time, so it also styles
        // views set by later calls.
        if (listenedTabLayout !== tabLayout) {
            listenedTabLayout = tabLayout
            tabLayout.addOnTabSelectedListener(object : XTabSelectedAdapter() {
                override fun onTabSelected(tab: XTabLayout.Tab) {
                    (tab.getCustomView() as? TextView)?.let { styleTabView(it, true) }
                }
                
                override fun onTabUnselected(tab: XTabLayout.Tab) {
                    (tab.getCustomView() as? TextView)?.let { styleTabView(it, false) }
                }
            })
        }
    }
    
    /**
     * 设置 Tab 样式
     */
    private fun styleTabView(tv: TextView, selected: Boolean) {
        // Selected tabs get the first color with 18sp bold text; others get the second color with
        // 14sp regular text.
        tv.setTextColor(if (selected) Color.parseColor("#166AFF") else Color.parseColor("#333333"))
        tv.textSize = if (selected) 18f else 14f
        tv.typeface = if (selected) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
    }

    companion object
}
