/*
 * Shows two tabs in a ViewPager kept in sync with an XTabLayout, and a header title that names the
 * current tab's record page and opens it when tapped. ClinicPagerAdapter owns the tab list; each
 * tab's type number is its item id and also the key that picks the page fragment, the title text
 * and the link. onViewCreated must run before updateTitle or onMoreClick, because it fills the
 * view fields and creates the adapter. onCreate sends a user with no phone number to phone
 * verification and closes the host activity.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.databinding.FragmentNewClinicBinding;
import com.evnotra.ivfassist.http.ApiUrls;
import com.evnotra.ivfassist.ui.base.BaseViewBindingFragment;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.SettingsHelper;
import com.evnotra.ivfassist.util.UmengHelper;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

import java.util.ArrayList;

public class NewClinicFragment extends BaseViewBindingFragment<FragmentNewClinicBinding> {
    /**
     * These four fields are taken from the view binding in onViewCreated and are null before that.
     */
    XTabLayout          tabLayout;
    ViewPager           viewPager;
    View                headerView;
    TextView            titleText;
    private ClinicPagerAdapter pagerAdapter;

    /**
     * Picks the title from the tab's type id rather than its position: type 2 gives "我的问诊", type 1
     * gives "我的预约", any other id an empty string. For example, position 1 holds the type-2 tab, so
     * its title is "我的问诊".
     */
    private void updateTitle(int position) {
        long tabId = pagerAdapter.getItemId(position);
        String title = "";
        if (tabId == 2) {
            title = "我的问诊";
        } else if (tabId == 1) {
            title = "我的预约";
        }
        titleText.setText(title);
    }

    /**
     * Opens the record page of the visible tab when the title is tapped; only ids 1 and 2 set a
     * link and log an analytics event.
     */
    protected void onMoreClick(View view) {
        int index = viewPager.getCurrentItem();
        long tabId = pagerAdapter.getItemId(index);
        String url = "";

        if (tabId == 2) {
            UmengHelper.onEvent("MyConsultation"); //问诊记录
            url = ApiUrls.MY_CONSULTATION_URL;
        } else if (tabId == 1) {
            UmengHelper.onEvent("MyReservation"); // 跳转到我的预约
            url = ApiUrls.MY_RESERVATION_URL;
        }
        CommonActivity.openLink(getActivity(), url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 手机号为空则跳转到手机号验证页面
        if (TextUtils.isEmpty(SettingsHelper.getUserInfo().getPhone())) {
            LoginCheckPhoneActivity.launch(getContext());
            requireActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据是否显示周期视图调整头部上边距
        int resId = ( (MainActivity) getActivity() ).isShowCycleView() ? 0 : 2131165676;
        ( (ViewGroup.MarginLayoutParams) headerView.getLayoutParams() ).topMargin = resId == 0 ? 0 : getResources().getDimensionPixelSize(resId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = getBinding().tabLayout;
        viewPager = getBinding().viewPager;
        headerView = getBinding().headerView;
        titleText = getBinding().titleText;

        // Tapping the title opens the record page for whichever tab is selected at that moment.
        titleText.setOnClickListener(this::onMoreClick);

        pagerAdapter = new ClinicPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tabs are added in the adapter's list order, so tab i always matches page i.
        pagerAdapter.addTabs(tabLayout);

        // These two listeners keep tab selection and pager position in step in both directions.
        viewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the IVF tab in the list built by the adapter constructor; every
                // other position logs the doctor tab event.
                if (position == 0) {
                    UmengHelper.onEvent("IVFTab");
                } else {
                    UmengHelper.onEvent("DoctorTab");
                }
                updateTitle(position);
            }
        });
        // Sets the title for the first page shown, since onPageSelected does not fire for the
        // initial page.
        updateTitle(viewPager.getCurrentItem());
    }

    /**
     * Describes one tab: type is the id used to choose its page, title and link, while title and
     * iconRes fill in the tab's view.
     */
    private static class TabItem {
        public int    type;
        public String title;
        public int iconRes;

        TabItem(int type, String title, int iconRes) {
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    /**
     * Holds a fixed list of two tabs built in the constructor; the list order sets each tab's page
     * position.
     */
    public static class ClinicPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<TabItem> tabs = new ArrayList<>();

        ClinicPagerAdapter(FragmentManager fm) {
            super(fm);
            tabs.add(new TabItem(1, "做试管", 2131231397));
            tabs.add(new TabItem(2, "问医生", 2131231394));
        }

        /**
         * For each tab, inflates a TextView from a layout resource and shows the tab's title with
         * its icon drawn on the left side.
         */
        private void addTabs(XTabLayout tabLayout) {
            for (int i = 0; i < tabs.size(); i++) {
                XTabLayout.Tab tab = tabLayout.newTab();
                TextView tabView = (TextView) LayoutInflater.from(tabLayout.getContext())
                                                            .inflate(2131493203, null);
                TabItem tabItem = tabs.get(i);
                tabView.setText(tabItem.title);
                tabView.setCompoundDrawablesWithIntrinsicBounds(tabItem.iconRes, 0, 0, 0);
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            }
        }

        @Override
        public Fragment getItem(int position) {
           // The fragment is chosen by type, not by position, so reordering the list moves each
           // page together with its tab.
           int type = tabs.get(position).type;
            if (type == 1) {
                return new TestTubeFragment();
            } else if (type == 2) {
                return new AskDoctorFragment();
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Returning type instead of position gives each tab a fixed id; FragmentPagerAdapter
            // also builds the tag of each cached fragment from this id.
            return tabs.get(position).type; // 仅仅是一个数字标记
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }
}
