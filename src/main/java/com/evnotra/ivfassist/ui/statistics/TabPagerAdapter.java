/*
 * Supplies the statistics pages to a ViewPager. The page count and titles come from the tab list
 * copied in at construction. getItem builds a new TimeFragment, CostFragment or PredictFragment
 * for positions 0, 1 and 2.
 */
package com.evnotra.ivfassist.ui.statistics;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> tabs = new ArrayList<>();


    public TabPagerAdapter(FragmentManager fm, @NonNull List<String> tabs) {
        super(fm);
        // Copies the titles into the adapter's own list, so later additions or removals on the
        // caller's list do not change the page count.
        this.tabs.addAll(tabs);
    }

    @Override
    public Fragment getItem(int position) {
        SimpleBaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new TimeFragment();
                break;
            case 1:
                fragment = new CostFragment();
                break;
            case 2:
                fragment = new PredictFragment();
                break;
            // Positions past 2 yield null, so the tab list must hold at most three titles for
            // every page to have a fragment.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }


}
