/*
 * Shows a header with the total days spent, followed by six fixed stage cards, whatever the size
 * of the ItemTime list, because getItemCount always returns 7. Position 0 is the header, and
 * positions 1 to 6 map to stage names and to data index position - 1. Stages with a record, plus
 * the next stage after them, are drawn enabled in white, and later ones are greyed and disabled.
 * With no data only the first stage is enabled. Tapping a card loads the ItemTime for that
 * position through DbUtils and opens RecordTimeActivity.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.ItemTime;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.List;

public class TimeAdapter extends SimpleRecyclerviewAdapter<ItemTime> {

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_NORMAL = 2;


    public TimeAdapter(Context context, @Nullable List<ItemTime> data) {
        super(context, data);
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
        RelativeLayout rlContent = holder.getView(R.id.rl_content);
        TextView tvDay = holder.getView(R.id.tv_day);
        TextView tvNoData = holder.getView(R.id.tv_no_data);
        // With no records the day block is hidden and the no-data text shown instead.
        if (data != null && data.size() != 0) {
            rlContent.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ItemTime firstItem = data.get(0);
            Date date = new Date();
            // Treats start times as seconds against Date.getTime in milliseconds, reducing both to
            // whole days before subtracting; now at day 19000 and a first start on day 18990 gives
            // 10.
            int usedDay = (int) (date.getTime() / (3600 * 24 * 1000L) - firstItem.getStart_time() / (3600 * 24));
            if (data.size() == 6) {//全部输入数据
                // Only when all six stages exist and the last one ended before today does the span
                // stop at that end time; otherwise usedDay keeps counting up to the current day.
                DateTime today = DateUtil.getToday();
                ItemTime lastItem = data.get(5);
                if (DateUtil.fromTimestamp(lastItem.getEnd_time()).lt(today)) {//最后一项已结束,拿最后一项结束时间 - 第一项开始时间
                    usedDay = lastItem.getEnd_time() / (3600 * 24) - firstItem.getStart_time() / (3600 * 24);
                }
            }
            tvDay.setText(usedDay + "");
        } else {
            rlContent.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }

    }

    private void onBindNormalHolder(CustomViewHolder holder, int position) {
        CardView cvParent = holder.getView(R.id.cv_content);
        View lineBottom = holder.getView(R.id.line_bottom);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNextDay = holder.getView(R.id.tv_next_day);
        TextView tvUsedDay = holder.getView(R.id.tv_used_day);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        ItemTime itemTime = new ItemTime();
        if (data == null || data.size() == 0) {//全部没有数据
            // With no records only the first stage card is enabled and shows its used-day text;
            // the rest are greyed.
            if (position == 1) {
                cvParent.setEnabled(true);
                cvParent.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
                tvUsedDay.setVisibility(View.VISIBLE);
            } else {
                cvParent.setEnabled(false);
                cvParent.setCardBackgroundColor(context.getResources().getColor(R.color.common_border));
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_69));
                tvUsedDay.setVisibility(View.GONE);
            }
            tvNextDay.setText("");
            // addRule without an anchor turns CENTER_IN_PARENT on and centres the name when there
            // is no next-day line; addRule with 0 below removes it.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {//有数据情况
            // Each recorded stage plus the one after it is enabled; with two records, positions 1
            // to 3 are white and 4 to 6 grey.
            if (position <= data.size() + 1) {
                cvParent.setEnabled(true);
                cvParent.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
                tvUsedDay.setVisibility(View.VISIBLE);

                // The position <= data.size() check keeps data.get in range for the open stage
                // after the last record, which falls to the else branch with a blank next-day
                // line.
                if (position <= data.size() && data.get(position - 1) != null) {
                    itemTime = data.get(position - 1);

                    // Stage length in whole days, counted inclusively: end minus start of 172800
                    // seconds gives 2, displayed as 3.
                    int usedDay = (itemTime.getEnd_time() - itemTime.getStart_time()) / (3600 * 24);
                    tvUsedDay.setText(context.getString(R.string.time_used_day, usedDay + 1));

                    if (position == 1) {
                        tvNextDay.setVisibility(View.VISIBLE);
                        // The first stage always begins on day 1 of the cycle.
                        tvNextDay.setText(context.getString(R.string.time_next_day, 1));
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    } else {

                        // Entry position - 2 is the previous stage; a null there leaves the
                        // next-day text blank and the name centred.
                        if (data.get(position - 2) != null) {
                            tvNextDay.setVisibility(View.VISIBLE);
                            // Days from the first stage's start to this one's, plus one, give the
                            // day on which this stage begins; a start 10 × 86400 seconds after the
                            // first gives day 11.
                            int unSumDay = (itemTime.getStart_time() - data.get(0).getStart_time()) / (3600 * 24);
                            tvNextDay.setText(context.getString(R.string.time_next_day, unSumDay + 1));
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

                        } else {
                            tvNextDay.setText("");
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                        }
                    }
                } else {
                    tvNextDay.setText("");
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                }

            } else {
                cvParent.setEnabled(false);
                cvParent.setCardBackgroundColor(context.getResources().getColor(R.color.common_border));
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_69));
                tvUsedDay.setVisibility(View.GONE);
                tvNextDay.setText("");
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }


        // Stage names are fixed by position 1 to 6; position 0 is bound by the header binder and
        // never reaches here.
        String name = "";
        switch (position) {
            case 1:
                name = "术前检查";
                break;
            case 2:
                name = "建档";
                break;
            case 3:
                name = "降调促排";
                break;
            case 4:
                name = "取卵";
                break;
            case 5:
                name = "移植";
                break;
            case 6:
                name = "验孕";
                break;
            default:
                break;
        }

        tvName.setText(name);
        cvParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the record up in the database at tap time by adapter position, instead of
                // using data.get.
                RecordTimeActivity.start(context, DbUtils.getInstance().queryItemTime(position));
            }
        });


        // Because the count is fixed at 7, only position 6 hides the divider.
        if (getItemCount() == position + 1) {
            lineBottom.setVisibility(View.GONE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams cardLayoutParams = (LinearLayout.LayoutParams) cvParent.getLayoutParams();
        // Caches the layout's top margin once per view, so a recycled card regains it after having
        // been position 1 with 15dp.
        Object baseTopMargin = cvParent.getTag(R.id.cv_content);
        if (baseTopMargin == null) {
            baseTopMargin = cardLayoutParams.topMargin;
            cvParent.setTag(R.id.cv_content, baseTopMargin);
        }
        cardLayoutParams.topMargin = position == 1 ? DensityUtils.dip2px(15.0F) : (Integer) baseTopMargin;
        cvParent.setLayoutParams(cardLayoutParams);
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_NORMAL;
    }

    @Override
    public int getItemResource(int viewType) {
        // Stays 0 for any type other than the two declared ones.
        int res = 0;
        switch (viewType) {
            case TYPE_HEAD:
                res = R.layout.head_time;
                break;
            case TYPE_NORMAL:
                res = R.layout.item_time;
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    public int getItemCount() {
        // 头部 + 六个阶段
        return 7;
    }


}
