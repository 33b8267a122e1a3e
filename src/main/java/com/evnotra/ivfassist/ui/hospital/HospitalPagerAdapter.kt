/*
 * Builds two post-list fragments up front for one hospital and tag, then serves them by index. The
 * pager therefore always has exactly two pages and reuses the same fragment objects.
 */
package com.evnotra.ivfassist.ui.hospital

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.ivfassist.ui.hospital.view.HospitalDetailPostFragment

class HospitalPagerAdapter(fm: FragmentManager, private var hospitalId: Int, private var tagId: Int) :
    FragmentPagerAdapter(fm) {

    private val fragments = ArrayList<HospitalDetailPostFragment>()

    init {
        // Page 0 passes 2 as the third argument and page 1 passes 0.
        fragments.add(HospitalDetailPostFragment.newInstance(hospitalId, tagId, 2))
        fragments.add(HospitalDetailPostFragment.newInstance(hospitalId, tagId, 0))
    }

    override fun getItem(position: Int): HospitalDetailPostFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
