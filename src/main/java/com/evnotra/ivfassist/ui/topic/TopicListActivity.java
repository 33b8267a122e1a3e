/*
 * Hosts three topic tabs in a ViewPager that is bound to the toolbar's tab layout, and opens on
 * the tab index passed in the INIT_TAB extra. After any activity result, it refreshes whichever
 * pages in the pager are collection lists, so changes to favourites show up on return.
 */
package com.evnotra.ivfassist.ui.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

public class TopicListActivity extends SimpleToolBarActivity {

    TopicPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    public static void launch(Context context) {
        launch(context, 0);
    }

    /**
     * The tab layout lives in the toolbar, so it is looked up through toolBarHelper rather than
     * the content view.
     */
    private void setupTabs(int initTab) {
        XTabLayout xTabLayout = (XTabLayout) toolBarHelper.findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new TopicPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // With three pages, an offscreen limit of 2 keeps every page attached whichever tab is
        // current.
        viewPager.setOffscreenPageLimit(2);

        xTabLayout.setupWithViewPager(viewPager, true);

        viewPager.setCurrentItem(resolveTab(initTab));
    }

    private int resolveTab(int initTab) {
        return initTab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only pages currently attached to the pager are visited. Each child is cast to
        // TopicListItemView, because that is the only page type TopicPagerAdapter creates.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            TopicListItemView child = (TopicListItemView) viewPager.getChildAt(i);
            if (child != null && child.getType() == TopicListItemView.TYPE_COLLECTION) {
                child.refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupTabs(getIntent().getIntExtra("INIT_TAB", 0));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_topic_list;
    }

    @Override
    public int getToolBarId() {
        return R.layout.toolbar_topic_list;
    }

    /**
     * An initTab of 0 opens the first tab, which is also what launch(Context) passes.
     */
    public static void launch(Context context, int initTab) {
        Intent intent = new Intent(context, TopicListActivity.class);
        intent.putExtra("INIT_TAB", initTab);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
