/*
 * Shows the expense statistics for the selected cycle: a list of cost records, a formatted total,
 * and each of four categories as a whole percentage of the total. onActivityCreated builds the
 * RecyclerView and its adapter once. Every onResume re-reads the costs from DbUtils, refills the
 * adapter and recomputes the summary. When there are no costs, the summary block is hidden and an
 * empty message with an add button is shown; that button opens RecordCostActivity with a null
 * argument.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.base.SimpleBaseFragment;
import com.evnotra.ivfassist.util.SettingsHelper;
import com.evnotra.lib.utilandview.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CostFragment extends SimpleBaseFragment {
    @BindView(R.id.tv_noData)
    TextView mTvNoData;
    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rl_content)
    RecyclerView mRlContent;
    @BindView(R.id.btn_addEmbryo)
    Button mBtnAddEmbryo;
    @BindView(R.id.tv_totalCost)
    TextView mTvTotalCost;
    @BindView(R.id.tv_costCheck)
    TextView mTvCostCheck;
    @BindView(R.id.tv_costDrug)
    TextView mTvCostDrug;
    @BindView(R.id.tv_costEmbryo)
    TextView mTvCostEmbryo;
    @BindView(R.id.tv_costOther)
    TextView mTvCostOther;

    /**
     * Created in setupRecyclerView, which runs in onActivityCreated before the first onResume, so
     * updateCostView always finds it set.
     */
    private CostAdapter adapter;

    private void updateCostView() {
        // Reads only the costs of the cycle chosen in SettingsHelper, and hands them to the
        // adapter before the empty check so the list is refreshed in both branches.
        List<Cost> list = DbUtils.getInstance().queryCosts(SettingsHelper.getInstance().getShow_cycle());
        adapter.addAll(list, true);

        if (list.isEmpty()) {
            mLlContent.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
            mBtnAddEmbryo.setVisibility(View.VISIBLE);
        } else {
            mLlContent.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
            mBtnAddEmbryo.setVisibility(View.GONE);

            float amountTotalReal = 0f, amountCheckReal = 0f, amountDrugReal = 0f, amountEmbryoReal = 0f, amountOtherReal = 0f;
            // Every cost counts toward the total, but only categories 0 to 3 get a share, so a
            // cost of any other category makes the four shares sum below 100 before the adjustment
            // below.
            for (Cost cost : list) {
                amountTotalReal += cost.getAmountReal();

                switch (cost.getCategory()) {
                    case 0: // other
                        amountOtherReal += cost.getAmountReal();
                        break;
                    case 1: // check
                        amountCheckReal += cost.getAmountReal();
                        break;
                    case 2: // drug
                        amountDrugReal += cost.getAmountReal();
                        break;
                    case 3: // embryo
                        amountEmbryoReal += cost.getAmountReal();
                        break;
                    default:
                        break;
                }

            }
            if (amountTotalReal != 0) {
                // Each share rounds half up by adding 0.5 and truncating; for example, one of
                // three equal parts gives 33.33 + 0.5, which becomes 33.
                int costOtherPercent = (int) ((amountOtherReal * 100 / amountTotalReal) + 0.5);
                int costCheckPercent = (int) ((amountCheckReal * 100 / amountTotalReal) + 0.5);
                int costDrugUsedPercent = (int) ((amountDrugReal * 100 / amountTotalReal) + 0.5);
                int costEmbryoPercent = (int) ((amountEmbryoReal * 100 / amountTotalReal) + 0.5);

                // Rounding remainder that is pushed onto one category so the shares add up to 100%
                int percentTotal = costOtherPercent + costCheckPercent + costDrugUsedPercent + costEmbryoPercent;
                // Positive when rounding lost points and negative when it added them; for example,
                // three equal categories give 33 each, a sum of 99, and an adjustment of 1.
                int percentAdjust = 100 - percentTotal;

                // Only non-zero shares take part, and TreeMap iterates its keys alphabetically:
                // check, embryo, medicate, other.
                TreeMap<String, Integer> map = new TreeMap<>();
                if (costDrugUsedPercent != 0)
                    map.put("medicate", costDrugUsedPercent);
                if (costCheckPercent != 0)
                    map.put("check", costCheckPercent);
                if (costOtherPercent != 0)
                    map.put("other", costOtherPercent);
                if (costEmbryoPercent != 0)
                    map.put("embryo", costEmbryoPercent);

                // maxKey ends up as the first key in that order, whatever its value. minKey is the
                // smallest value among the remaining keys, ties keep the earlier key, and minKey
                // stays empty when only one key is present.
                int count = 0, minVal = -1;
                String minKey = "", maxKey = "";
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    if (count == 0) {
                        maxKey = entry.getKey();
                    } else {
                        if (minVal == -1) {
                            minVal = entry.getValue();
                            minKey = entry.getKey();
                        } else {
                            if (minVal > entry.getValue()) {
                                minVal = entry.getValue();
                                minKey = entry.getKey();
                            }
                        }
                    }
                    count++;
                }

                // With equal thirds for check, drug and embryo, minKey is embryo (the first tied
                // 33 after check), so the results become check 33, drug 33, embryo 34 and other 0.
                if (percentAdjust > 0) {
                    switch (minKey) {
                        case "medicate":
                            costDrugUsedPercent += percentAdjust;
                            break;
                        case "check":
                            costCheckPercent += percentAdjust;
                            break;
                        case "other":
                            costOtherPercent += percentAdjust;
                            break;
                        case "embryo":
                            costEmbryoPercent += percentAdjust;
                            break;
                    }
                } else {
                    // A zero or negative remainder goes to maxKey; for example, check 50.5 and
                    // drug 49.5 round to 51 and 50, the adjustment is -1, and check drops to 50.
                    switch (maxKey) {
                        case "medicate":
                            costDrugUsedPercent += percentAdjust;
                            break;
                        case "check":
                            costCheckPercent += percentAdjust;
                            break;
                        case "other":
                            costOtherPercent += percentAdjust;
                            break;
                        case "embryo":
                            costEmbryoPercent += percentAdjust;
                            break;
                    }
                }

                mTvCostCheck.setText(costCheckPercent + "%");
                mTvCostDrug.setText(costDrugUsedPercent + "%");
                mTvCostEmbryo.setText(costEmbryoPercent + "%");
                mTvCostOther.setText(costOtherPercent + "%");
            } else {
                mTvCostCheck.setText("0%");
                mTvCostDrug.setText("0%");
                mTvCostEmbryo.setText("0%");
                mTvCostOther.setText("0%");
            }


            CharSequence totalPrice = NumberUtil.formatAmount(amountTotalReal);
            SpannableString ss = new SpannableString(totalPrice);
            // The size is 13 dp because the second argument is true.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);
            // The smaller size covers the text from the first '.' to the end, so the decimal part
            // is drawn smaller; the formatted amount must contain a '.' for this start index to be
            // valid.
            ss.setSpan(span, totalPrice.toString().indexOf("."), totalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTotalCost.setText(ss);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRlContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The list sits inside the ScrollView, so its own nested scrolling is turned off and the
        // outer view does all the scrolling.
        mRlContent.setNestedScrollingEnabled(false);
        adapter = new CostAdapter(getActivity(), new ArrayList<>());
        mRlContent.setAdapter(adapter);

        // Opens the page at the top.
        mSvContent.scrollTo(0, 0);
    }

    @OnClick({R.id.btn_addEmbryo})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_addEmbryo) {
            RecordCostActivity.start(getActivity(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than once at creation picks up costs added or edited while the
        // fragment was paused, such as on return from the record screen.
        updateCostView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_cost;
    }
}
