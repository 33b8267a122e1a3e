/*
 * Binds each Cost record to a card in a RecyclerView showing its type name, formatted date and
 * amount behind a yuan sign. Tapping a card opens RecordCostActivity for that record. Binding
 * hides the bottom divider on the final row. It also gives only the first card a 15dp top margin
 * and restores the layout's own margin on the other cards, because holders are recycled between
 * positions.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import com.evnotra.lib.utilandview.utils.DateUtil;
import com.evnotra.lib.utilandview.utils.DensityUtils;
import com.evnotra.lib.utilandview.utils.SpanUtils;

import java.util.List;

public class CostAdapter extends SimpleRecyclerviewAdapter<Cost> {

    public CostAdapter(Context context, @Nullable List<Cost> data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        CardView cvContent = holder.getView(R.id.cv_content);
        TextView tvTypeName = holder.getView(R.id.tv_type_name);
        TextView tvAddTime = holder.getView(R.id.tv_add_time);
        TextView tvCostMoney = holder.getView(R.id.tv_cost_money);
        View lineBottom = holder.getView(R.id.line_bottom);
        final Cost cost = data.get(position);


        tvTypeName.setText(cost.getType_name());
        tvAddTime.setText(DateUtil.formatDate((long)cost.getDateline()));
        tvCostMoney.setText("¥ " + SpanUtils.formatNumber((double) cost.getAmountReal()));

        // The listener captures this bind's final cost, so a recycled card always opens the record
        // it currently displays.
        cvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordCostActivity.start(context,cost);
            }
        });

        // Only the last row, where position + 1 equals the item count, hides the divider; the else
        // branch restores it on a holder that was previously last.
        if(getItemCount() == position + 1){
            lineBottom.setVisibility(View.GONE);
        }else{
            lineBottom.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cvContent.getLayoutParams();
        // The first bind of each card view saves its layout top margin in a tag keyed by
        // cv_content, before any override, so later binds can put it back after position 0 changed
        // it to 15dp.
        if (cvContent.getTag(R.id.cv_content) == null) {
            cvContent.setTag(R.id.cv_content, layoutParams.topMargin);
        }
        if(position == 0 ){
            layoutParams.topMargin = DensityUtils.dip2px(15.0F);
        }else{
            layoutParams.topMargin = (Integer) cvContent.getTag(R.id.cv_content);
        }
        cvContent.setLayoutParams(layoutParams);


    }

    @Override
    public int getItemResource(int position) {
        return R.layout.adapter_item_cost;
    }
}
