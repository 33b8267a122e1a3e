/*
 * Hosts three statistics tabs (time, cost and prediction) in a ViewPager linked to a tab strip,
 * and opens on the tab given by the "index" extra. A page listener shows the add-cost button only
 * on the cost tab. That button starts RecordCostActivity in add mode. TabPagerAdapter creates the
 * three fragments and supplies the tab titles.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.lib.utilandview.view.xtablayout.XTabLayout;

public class StatisticsDetailActivity extends SimpleToolBarActivity {

    @BindView(R.id.tablayout)
    XTabLayout mTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.iv_add_cost_record)
    ImageView mIvAddCostRecord;

    private void initView() {
        setTopBarTitle("消费/时间统计");
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(adapter);
        mTablayout.setupWithViewPager(mVpContent);
        // The listener is added before setCurrentItem, so starting on a tab other than the first
        // still runs it and shows or hides the button. On tab 0 the button keeps the visibility
        // set in its layout.
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mIvAddCostRecord.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        mVpContent.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    /**
     * index picks the starting tab: 0 time, 1 cost, 2 prediction.
     */
    public static void launch(Context context, int index) {
        Intent intent = new Intent(context, StatisticsDetailActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public int getToolBarId() {
        return R.layout.post_image_select_head;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_statistics_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    // region 点击事件

    @OnClick(R.id.iv_add_cost_record)
    public void onIvAddCostRecordClick(View v) {
        // A null cost makes RecordCostActivity build a new blank record of type 0.
        RecordCostActivity.start(this, null);
    }
    // endregion 点击事件

    static class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The length of titles sets the page count and must match the switch in getItem: 0 is time, 1 is
         * cost, 2 is prediction.
         */
        private final String[] titles = {"时间", "消费", "预测"};

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls getItem whenever it needs a page, so each call
            // builds a fresh fragment. Positions above 2 are never requested, because getCount
            // returns 3.
            switch (position) {
                case 2:
                    return new PredictFragment();
                case 1:
                    return new CostFragment();
                case 0:
                    return new TimeFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the same array as the page count, so the tab labels and pages line
            // up by index.
            return titles[position];
        }
    }
}
