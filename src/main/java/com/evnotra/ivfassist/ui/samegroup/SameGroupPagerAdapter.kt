/*
 * Keeps the tab descriptors for the same-group pager and builds one fragment per tab. Essence tabs
 * get the essence list fragment; the rest get a post list for the adapter's module and the tab's
 * id. updateItems replaces or appends the tabs and then notifies the pager. Because
 * getItemPosition returns POSITION_NONE, every update recreates the pages.
 */
package com.evnotra.ivfassist.ui.samegroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SameGroupPagerAdapter(fm: FragmentManager, private val module: String) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    data class SGPageItem(
        val id: Long,
        val pageTitle: CharSequence,
        val umengKey: String? = null,
        // 是否为精华帖
        val isEssence: Boolean = false
    )

    private val items = ArrayList<SGPageItem>()

    fun updateItems(list: List<SGPageItem>, refresh: Boolean) {
        if (refresh) {
            items.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position, unlike getItem, which indexes directly and needs
     * a valid position.
     */
    fun getPageItem(position: Int): SGPageItem? = items.getOrNull(position)


    override fun getCount() = items.size

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        return if (item.isEssence) {
            SGEssencePostListFragment.newInstance()
        } else {
            SGPostListFragment.newInstance(module, item.id).apply {
                setSelectedValue(item.umengKey)
            }
        }
    }

    override fun getPageTitle(position: Int) = items.getOrNull(position)?.pageTitle

    /**
     * Item改变时重建所有Fragment
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
