/*
 * Shows a header with the average day count and average cost from a TimeCost, followed by one card
 * per TimeCostBean. Position 0 is always the header and every later position maps to data index
 * position - 1, which is why getItemCount adds one. getItemViewType picks the type,
 * getItemResource maps it to a layout, and onBindHolder routes to the matching binder. The header
 * binder reads timeCost, so the adapter needs the three-argument constructor; with the
 * two-argument one that field stays null.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.TimeCost;
import com.evnotra.ivfassist.entity.TimeCostBean;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import java.util.List;

import app.util.StringUtils;

public class ExpectTimeOrConsumeAdapter extends SimpleRecyclerviewAdapter<TimeCostBean> {
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_NORMAL = 2;
    /**
     * Source of both header figures; assigned only by the three-argument constructor.
     */
    private TimeCost timeCost;

    public ExpectTimeOrConsumeAdapter(Context context, @Nullable List<TimeCostBean> data) {
        super(context, data);

    }

    public ExpectTimeOrConsumeAdapter(Context context, @Nullable List<TimeCostBean> data, TimeCost timeCost) {
        this(context, data);
        this.timeCost = timeCost;

    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                onBindHeadHolder(holder, position);
                break;
            case TYPE_NORMAL:
                onBindNormalHolder(holder, position);
                break;
            default:
                break;
        }
    }

    private void onBindHeadHolder(CustomViewHolder holder, int position) {
        TextView tvCostDay = holder.getView(R.id.tv_cost_day);
        TextView tvCostMoney = holder.getView(R.id.tv_cost_money);
        tvCostDay.setText(timeCost.getAverage_day_count() + "");
        // The yuan sign is prepended, so index 0 to 1 is exactly the symbol that the first span
        // shrinks to 13dp.
        String moneyStr = "¥" + StringUtils.formatThousands(timeCost.getAverage_cost());
        SpannableString spannableString = new SpannableString(moneyStr);
        // 货币符号与小数部分使用小号字体
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Requires the formatted amount to contain a dot, since indexOf returns -1 otherwise; if
        // the text were ¥1,234.50, the span would cover ".50".
        spannableString.setSpan(new AbsoluteSizeSpan(13, true), moneyStr.indexOf("."), moneyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCostMoney.setText(spannableString);

    }

    private void onBindNormalHolder(CustomViewHolder holder, int position) {
        CardView cvParent = holder.getView(R.id.cv_content);
        View lineBottom = holder.getView(R.id.line_bottom);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNextDay = holder.getView(R.id.tv_next_day);
        TextView tvUsedDay = holder.getView(R.id.tv_used_day);

        // 第 0 项为头部，数据下标需减一
        TimeCostBean timeCostBean = data.get(position - 1);

        tvName.setText(timeCostBean.getName());
        tvNextDay.setText(context.getResources().getString(R.string.cost_day, timeCostBean.getNextDay()));
        tvUsedDay.setText(context.getResources().getString(R.string.used_day, timeCostBean.getUsedDay()));


        // The count includes the header, so the last card sits at position data.size(); with three
        // beans the count is 4 and position 3 hides the divider.
        if (getItemCount() == position + 1) {
            lineBottom.setVisibility(View.GONE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }

        // Position 1 is the first data card below the header, so it alone gets the 15dp top
        // margin.
        // Other cards get back the top margin from their layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cvParent.getLayoutParams();
        // The tag is written only once per view, before any override, so it holds the layout's
        // value and never the 15dp.
        if (cvParent.getTag(R.id.cv_content) == null) {
            cvParent.setTag(R.id.cv_content, layoutParams.topMargin);
        }
        layoutParams.topMargin = position == 1 ? DensityUtils.dip2px(15.0F) : (Integer) cvParent.getTag(R.id.cv_content);
        cvParent.setLayoutParams(layoutParams);

    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; getItemResource and onBindHolder both switch on the
        // values returned here.
        return position == 0 ? TYPE_HEAD : TYPE_NORMAL;
    }

    @Override
    public int getItemResource(int viewType) {
        // Stays 0 for any type other than the two declared ones.
        int res = 0;
        switch (viewType) {
            case TYPE_HEAD:
                res = R.layout.head_expect_time_or_consume;
                break;
            case TYPE_NORMAL:
                res = R.layout.item_expect_time_or_consume;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // 额外加上头部一项
        return super.getItemCount() + 1;
    }


}
