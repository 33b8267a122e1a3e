package com.evnotra.ivfassist.ui.clinic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.CountryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per country, each a service list sorted by the selected index (0 default, 1 by
 * popularity).
 */
public class CountryPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<CountryBean> countryBeans = new ArrayList<>();

    private int selectedIndex;

    public CountryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is a fragment built only from the country id and the current sort. The state
        // adapter may destroy and recreate it.
        return TestTubeCountryServiceFragment.newInstance(countryBeans.get(position).getCountry_id(), selectedIndex);
    }

    @Override
    public int getCount() {
        return countryBeans.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return countryBeans.get(position).getCountry_name();
    }

    /**
     * With isClear true the list is replaced, and with false the items are appended. Either way
     * the pager is notified. Passing a null list throws.
     */
    public void setCountries(List<CountryBean> countryBeans, boolean isClear) {
        if (isClear) {
            this.countryBeans.clear();
        }

        this.countryBeans.addAll(countryBeans);

        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Pages made later use the new sort; the pages already shown reload through the order
     * broadcast.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        LocalBroadcastManager.getInstance(IvfApplication.getInstance())
                .sendBroadcast(TestTubeCountryServiceFragment.createOrderIntent(selectedIndex));
    }
}
