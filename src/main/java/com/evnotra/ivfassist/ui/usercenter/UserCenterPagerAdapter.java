/*
 * Builds the tabbed pages of a user profile. setupTabs decides which tabs exist from the profile
 * info, addTabItems appends them to the shared tabItems list and rebuilds the tab strip, and
 * getItem turns each entry into its fragment. The pager and the tab strip stay in step only
 * because both read tabItems in the same order, with the list index serving as both page position
 * and tab position.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.UserSpaceInfo;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

import java.util.ArrayList;

public class UserCenterPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds TabItem objects in display order; both getCount and populateTabs read its size.
     */
    private ArrayList tabItems;
    private int userId;

    UserCenterPagerAdapter(FragmentManager fragmentManager, int userId) {
        super(fragmentManager);
        this.userId = userId;
        tabItems = new ArrayList<>();
    }

    /**
     * The strip is cleared first, so calling this again after more items are appended rebuilds
     * every tab instead of duplicating earlier ones. Each tab uses a custom view whose image view
     * is hidden; the icon is drawn as the title's left compound drawable instead.
     */
    private void populateTabs(XTabLayout tabLayout) {
        int count = tabItems.size();
        tabLayout.removeAllTabs();

        for (int i = 0; i < count; ++i) {
            XTabLayout.Tab tab = tabLayout.newTab();

            View view = View.inflate(tabLayout.getContext(), R.layout.tab_item, null);
            view.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setTextColor(ContextCompat.getColorStateList(tabLayout.getContext(), R.color.textcolor_selector_orange));
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(((TabItem) tabItems.get(i)).iconRes, 0, 0, 0);
            tvTitle.setText(((TabItem) tabItems.get(i)).title);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }

    }

    public void addTabItems(XTabLayout tabLayout, ArrayList items) {
        if (items != null) {
            tabItems.addAll(items);
            // The pager is notified before the strip is rebuilt, so getCount already includes the
            // new items. A null list changes nothing.
            notifyDataSetChanged();
            populateTabs(tabLayout);
        }
    }

    public void setTabTextSize(XTabLayout tabLayout, int textSize) {
        int count = tabItems.size();
        // Text is resized only when the strip holds exactly one tab per item; otherwise, for
        // example before populateTabs has run, nothing changes.
        if (tabLayout.getTabCount() == count) for (int i = 0; i < count; ++i) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = tab.getCustomView();
                if (tabView != null) ((TextView) tabView.findViewById(R.id.tv_title)).setTextSize(textSize);
            }
        }
    }

    /**
     * A positive doctor id puts introduction and advisory tabs ahead of the post and reply tabs,
     * giving four tabs; otherwise there are two. The doctor-specific text is stored only on the
     * introduction tab.
     */
    public void setupTabs(XTabLayout tabLayout, UserSpaceInfo userInfo) {
        int doctorId = userInfo.getDoctor_id();
        // This local list shadows the field and only gathers the new items before addTabItems
        // appends them.
        ArrayList tabItems = new ArrayList<>();
        // 医生
        if (doctorId > 0) {
            TabItem tabItem = new TabItem(TabItem.TYPE_DOCTOR_INTRODUCE, "介绍", R.drawable.icon_tab_intro, doctorId);
            tabItem.goodAt = userInfo.getGood_at();
            tabItem.description = userInfo.getDescription();
            tabItems.add(tabItem);
            tabItems.add(new TabItem(TabItem.TYPE_ADVISORY, "咨询", R.drawable.icon_tab_advisory, doctorId));
        }
        tabItems.add(new TabItem(TabItem.TYPE_USER_POST, "主题", R.drawable.icon_tab_topic, 0));
        tabItems.add(new TabItem(TabItem.TYPE_USER_REPLY, "回帖", R.drawable.icon_tab_reply, 0));

        addTabItems(tabLayout, tabItems);
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Post and reply pages are keyed by the profile's userId, and the advisory page by the
        // doctor id stored on its tab. Any unknown type falls back to the introduction page.
        TabItem tabItem = (TabItem) tabItems.get(position);
        switch (tabItem.type) {
            case TabItem.TYPE_USER_POST:
                return UserPostListFragment.newInstance(userId);
            case TabItem.TYPE_USER_REPLY:
                return UserReplyListFragment.newInstance(userId);
            case TabItem.TYPE_ADVISORY:
                return AdvisoryFragment.newInstance(tabItem.doctorId);
            case TabItem.TYPE_DOCTOR_INTRODUCE:
                return DoctorIntroduceFragment.newInstance(tabItem.goodAt, tabItem.description);
            default:
                return DoctorIntroduceFragment.newInstance(tabItem.goodAt, tabItem.description);
        }
    }

    @Override
    public long getItemId(int position) {
        // The tab type is used as the stable item id, so the fragment cached for a position is
        // tied to its type. Two tabs of the same type would share one id.
        return ((TabItem) tabItems.get(position)).type;
    }

    /**
     * type values double as pager item ids. goodAt and description are filled only for
     * introduction tabs.
     */
    private static class TabItem {

        public static final int TYPE_DOCTOR_INTRODUCE = 3;
        public static final int TYPE_ADVISORY = 2;
        public static final int TYPE_USER_REPLY = 1;
        public static final int TYPE_USER_POST = 0;

        public int type;
        public String title;
        public int iconRes;
        public int doctorId;

        public String goodAt;
        public String description;

        TabItem(int type, String title, int iconRes, int doctorId) {
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
            this.doctorId = doctorId;
        }
    }
}
