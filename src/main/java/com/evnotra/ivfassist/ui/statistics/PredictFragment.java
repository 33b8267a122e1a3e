/*
 * Fetches predicted time and cost figures from HttpApi and shows them as a fixed list of six
 * treatment stages. The request starts in onActivityCreated. When a TimeCost arrives,
 * showTimeCosts builds one row per stage and sets a new adapter on the RecyclerView, and that
 * adapter also receives the whole TimeCost object.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.TimeCost;
import com.evnotra.ivfassist.entity.TimeCostBean;
import com.evnotra.ivfassist.http.HttpApi;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PredictFragment extends SimpleBaseFragment {
    @BindView(R.id.rl_content)
    RecyclerView mRlContent;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs each time the hosting activity is created, so the data is fetched then and not
        // again on resume.
        loadTimeCost();
    }

    private void loadTimeCost() {
        HttpApi.getTimeCost(getActivity())
                .subscribe(new ResponseObserver<TimeCost>() {
                    @Override
                    public void onNext(TimeCost value) {
                        // The list is filled before the base observer's onNext runs.
                        showTimeCosts(value);
                        super.onNext(value);
                    }
                });
    }

    private void showTimeCosts(TimeCost timeCost) {
        List<TimeCostBean> timeCostBeans = new ArrayList<>();

        // Rows appear in this fixed order, and each row passes the stage's next-day value from
        // TimeCost in both numeric slots.
        timeCostBeans.add(new TimeCostBean("术前检查", timeCost.getStage_check_next_day(), timeCost.getStage_check_next_day()));
        timeCostBeans.add(new TimeCostBean("建档", timeCost.getStage_record_next_day(), timeCost.getStage_record_next_day()));
        timeCostBeans.add(new TimeCostBean("降调促排", timeCost.getStage_cupai_next_day(), timeCost.getStage_cupai_next_day()));
        timeCostBeans.add(new TimeCostBean("取卵", timeCost.getStage_quluan_next_day(), timeCost.getStage_quluan_next_day()));
        timeCostBeans.add(new TimeCostBean("移植", timeCost.getStage_yizhi_next_day(), timeCost.getStage_yizhi_next_day()));
        timeCostBeans.add(new TimeCostBean("保胎", timeCost.getStage_baotai_next_day(), timeCost.getStage_baotai_next_day()));

        // A new adapter is set for every result, replacing any earlier list.
        ExpectTimeOrConsumeAdapter adapter = new ExpectTimeOrConsumeAdapter(mRlContent.getContext(), timeCostBeans, timeCost);
        mRlContent.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_predict;
    }
}
