/*
 * Hosts a tab pager with one tab per country, a sort button and the screen title. Countries come
 * first from the prefs cache, then from the server; the server result is always cached but shown
 * only when nothing is shown yet. preloadServiceList fetches the latest orders only to cache them
 * with the same PrefsUtil save call the country service fragment uses. The sort choice goes to
 * CountryPagerAdapter.setSelectedIndex, and tab selections are tracked through UmengHelper using
 * the tab text converted to pinyin.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.binding.TabPagerBinding;

import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarFragment;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.ivfassist.widget.dialog.BottomListDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import app.util.StringUtils;

public class TestTubeFragment extends ViewBindingToolBarFragment<TabPagerBinding> {

    TabLayout tabLayout;
    ViewPager viewPager;

    ImageButton sortButton;

    private CountryPagerAdapter pagerAdapter;

    /**
     * Null until the cache or server fills it; a null or empty value lets the server result
     * replace it.
     */
    private List categories;

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without text is tracked as an empty string.
                String country = tab.getText() != null ? tab.getText().toString() : "";
                UmengHelper.trackServiceArea(UmengHelper.textToPinYin(country));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    protected void onSortClick(View v) {
        UmengHelper.trackServiceArea("Sort");
        // The order of this list must match the indexes that onSortSelected sets, because the
        // checked label is looked up by the pager adapter's selected index.
        List<String> list = Arrays.asList(new String[]{"默认", "按人气"});
        BottomListDialogFragment.showListChecked(getChildFragmentManager(), "", list, list.get(pagerAdapter.getSelectedIndex()), 1,
                (dialog, view, option, pos) -> onSortSelected(v, dialog, view, option, pos)
        );
    }

    /**
     * The chosen label is stored as the sort button's tag; null or an unknown label falls to index
     * 0 through the default case.
     */
    private void onSortSelected(View v, DialogFragment dialog, View view, String option, int pos) {
        v.setTag(option);
        int selectIndex;
        switch (StringUtils.nullToEmpty(option)) {
            case "默认":
            default:
                selectIndex = 0;
                UmengHelper.trackServiceArea("SortDefault");
                break;
            case "按人气":
                selectIndex = 1;
                UmengHelper.trackServiceArea("SortHot");
                break;
        }
        pagerAdapter.setSelectedIndex(selectIndex);
    }

    /**
     * The server request is issued right after subscribing to the cache, without waiting for it. A
     * successful cache read always sets the countries, whereas the server list is shown only when
     * none are set yet.
     */
    private void loadCachedCategories() {
        PrefsUtil.observeTestTubeCountries()
            .subscribe(new ResponseObserver<List>() {
                @Override
                public void onSuccess(List list) {
                    handleCategories(list);
                    super.onSuccess(list);
                }

                private void handleCategories(List categories) {
                    TestTubeFragment.this.categories = categories;
                    pagerAdapter.setCountries(categories, true);
                }

            });
        requestCategories();
    }

    private void requestCategories() {
        TServerImpl.getCountryList2(getContext())
            .subscribe(new ResponseObserver<List>() {
                @Override
                public void onNext(List list) {
                    // Saved before the check so the cache is refreshed even when the shown list is
                    // kept.
                    PrefsUtil.saveTestTubeCountriesAsync(list);
                    if (categories == null || categories.isEmpty()) {
                        categories = list;
                        pagerAdapter.setCountries(categories, true);
                    }
                    super.onNext(list);
                }
            });
    }

    private void preloadServiceList() {
        TServerImpl.getLatestOrderInfos2(getContext())
            .subscribe(new ResponseObserver<List>() {
                @Override
                public void onNext(List list) {
                    PrefsUtil.saveTestTubeLastOrderInfosAsync(list);
                    super.onNext(list);
                }
            });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTopBarTitle("做试管");

        tabLayout = getBinding().tabLayout;

        sortButton = getBinding().imageButton;
        sortButton.setOnClickListener(this::onSortClick);

        viewPager = getBinding().viewPager;

        // The child fragment manager nests the country pages inside this fragment.
        pagerAdapter = new CountryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // Runs after pagerAdapter exists because the callbacks call it.
        loadCachedCategories();
        preloadServiceList();

        setupTabListener();
    }
}
