/*
 * Lays a Material TabLayout into this frame and mirrors its API: inner tabs are wrapped on demand
 * by wrap and cached in one map, and each app listener is turned into an inner listener kept in a
 * second map so it can be removed later. Everything the inner layout hands out, whether from
 * newTab, getTabAt or a selection callback, passes through wrap, so callers deal only in Tab
 * wrappers. The nested listener classes connect the strip to a ViewPager in both directions, by
 * delegating to the inner layout or by calling setCurrentItem.
 */
package com.evnotra.lib.utilandview.view.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab strip. The tabs are drawn and laid out by a Material TabLayout held inside; this class and
 * its Tab give the app's tab API on top of it. Each TabLayout.Tab has one Tab, so a Tab found
 * again through getTabAt or a listener is the same object. Tabs that fit share the width; more
 * (a tab per week or per day) keep a readable width and the strip scrolls.
 */
public class XTabLayout extends FrameLayout {
    private final TabLayout tabLayout;
    /**
     * Filled only by wrap and keyed by the inner tab, so each inner tab has one wrapper while the
     * map holds it.
     */
    private final Map<TabLayout.Tab, Tab> tabs = new HashMap<>();
    /**
     * Maps each app listener to the adapter registered with the inner layout; adding the same
     * listener again replaces its entry, so removal reaches only the latest adapter.
     */
    private final Map<OnTabSelectedListener, TabLayout.OnTabSelectedListener> listeners = new HashMap<>();

    public XTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public XTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_AUTO);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns the cached wrapper, or makes and stores one, which keeps a Tab identical across
     * calls.
     */
    private Tab wrap(TabLayout.Tab tab) {
        Tab wrapper = tabs.get(tab);
        if (wrapper == null) {
            wrapper = new Tab(tab);
            tabs.put(tab, wrapper);
        }
        return wrapper;
    }

    @NonNull
    public Tab newTab() {
        // The inner tab is not in the strip yet; wrapping it now means the Tab passed to addTab
        // and later found through getTabAt is the same object.
        return wrap(tabLayout.newTab());
    }

    public void addTab(@NonNull Tab tab) {
        // Only the inner tab goes to the layout; its wrapper is already cached from newTab or
        // wrap.
        tabLayout.addTab(tab.tab);
    }

    @Nullable
    public Tab getTabAt(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        // An index outside the tabs gives null from the inner layout, passed on as null instead of
        // a wrapper.
        return tab == null ? null : wrap(tab);
    }

    public int getTabCount() {
        return tabLayout.getTabCount();
    }

    /**
     * -1 when no tab is selected.
     */
    public int getSelectedTabPosition() {
        return tabLayout.getSelectedTabPosition();
    }

    public void removeAllTabs() {
        tabLayout.removeAllTabs();
    }

    public void addOnTabSelectedListener(@NonNull final OnTabSelectedListener listener) {
        // Each callback wraps the inner tab first, so tabs the inner layout made itself, e.g.
        // through setupWithViewPager, get their wrapper the first time they are reported.
        TabLayout.OnTabSelectedListener inner = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(wrap(tab));
            }
        };
        listeners.put(listener, inner);
        tabLayout.addOnTabSelectedListener(inner);
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        // A listener that was never added gives null here and nothing is removed.
        TabLayout.OnTabSelectedListener inner = listeners.remove(listener);
        if (inner != null) {
            tabLayout.removeOnTabSelectedListener(inner);
        }
    }

    /**
     * One tab per page, titled with the adapter's page titles, kept in step with the pager.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        // autoRefresh goes to the inner layout, which uses it to decide whether tabs are rebuilt
        // when the pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager, autoRefresh);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        /**
         * Every getter and setter delegates to this inner tab; setters return the wrapper so calls
         * can be chained.
         */
        private final TabLayout.Tab tab;

        /**
         * Package-private, so outside code gets a Tab only from XTabLayout, which creates them in
         * wrap.
         */
        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        @Nullable
        public CharSequence getText() {
            return tab.getText();
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            tab.setText(text);
            return this;
        }

        @Nullable
        public View getCustomView() {
            return tab.getCustomView();
        }

        @NonNull
        public Tab setCustomView(@Nullable View view) {
            tab.setCustomView(view);
            return this;
        }

        @Nullable
        public Object getTag() {
            return tab.getTag();
        }

        @NonNull
        public Tab setTag(@Nullable Object tag) {
            tab.setTag(tag);
            return this;
        }

        /**
         * -1 while the tab is not in a layout.
         */
        public int getPosition() {
            return tab.getPosition();
        }

        public boolean isSelected() {
            return tab.isSelected();
        }

        public void select() {
            // Selection runs through the inner tab, so registered listeners receive it already
            // wrapped.
            tab.select();
        }
    }

    /**
     * Moves the tab selection and indicator with a ViewPager's pages.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout.TabLayoutOnPageChangeListener inner;

        public TabLayoutOnPageChangeListener(XTabLayout tabLayout) {
            // Reads the outer layout's private inner TabLayout, which the pager events then drive
            // directly.
            inner = new TabLayout.TabLayoutOnPageChangeListener(tabLayout.tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            inner.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            inner.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            inner.onPageScrollStateChanged(state);
        }
    }

    /**
     * Shows the page of the selected tab.
     */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(Tab tab) {
            // Uses the tab's current position as the page index, so pages must be in the same
            // order as the tabs.
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }

        @Override
        public void onTabReselected(Tab tab) {
        }
    }

    /**
     * Adds nothing to its parent; the same pager-to-tabs behaviour under a shorter name.
     */
    public static class PageChangeListener extends TabLayoutOnPageChangeListener {
        public PageChangeListener(XTabLayout tabLayout) {
            super(tabLayout);
        }
    }

    /**
     * Adds nothing to its parent; the same tab-to-pager behaviour under a shorter name.
     */
    public static class TabSelectedListener extends ViewPagerOnTabSelectedListener {
        public TabSelectedListener(ViewPager viewPager) {
            super(viewPager);
        }
    }
}
