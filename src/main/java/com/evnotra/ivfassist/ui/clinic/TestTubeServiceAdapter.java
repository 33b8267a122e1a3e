package com.evnotra.ivfassist.ui.clinic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evnotra.ivfassist.entity.CountryBean;

import java.util.ArrayList;
import java.util.List;

public class TestTubeServiceAdapter extends FragmentStatePagerAdapter {

    private ArrayList<CountryBean> countryBeans = new ArrayList<>();

    public TestTubeServiceAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is a fragment built only from the country id. The state adapter may destroy
        // and recreate it.
        return TestTubeCountryServiceFragment.newInstance(countryBeans.get(position).getCountry_id());
    }

    @Override
    public int getCount() {
        return countryBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return countryBeans.get(position).getCountry_name();
    }

    /**
     * With isClear true the list is replaced, and with false the items are appended. Either way
     * the pager is notified. Passing a null list throws.
     */
    public void addAll(List<CountryBean> countryBeans, boolean isClear) {
        if (isClear) {
            this.countryBeans.clear();
        }

        this.countryBeans.addAll(countryBeans);

        notifyDataSetChanged();
    }
}
