/*
 * Shows the antenatal checkups as list rows and opens the detail screen when a row is tapped. The
 * row whose gcid equals the id given to the constructor is drawn as the upcoming checkup, with a
 * tip block holding its name and summary. Every other row shows a combined title and a summary
 * line. The adapter starts empty and gets its items later through the base class.
 */
package com.evnotra.ivfassist.ui.antenatal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;

/**
 * 产检 - List
 */
public class AntenatalAdapter extends SimpleRecyclerAdapter {

    private final FragmentActivity activity;
    /**
     * Id of the checkup to highlight; onBindHolder compares it with each item's gcid.
     */
    private final int gcid;

    public AntenatalAdapter(FragmentActivity activity, int gcid) {
        // Starts with an empty list; the caller adds items after construction.
        super(activity, Collections.emptyList());
        this.activity = activity;
        this.gcid = gcid;
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.item_antenatal;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        // The cast assumes every item in the list is an AntenatalEntity.
        AntenatalEntity item = (AntenatalEntity) getItem(position);
        TextView tvTitle = holder.getView(R.id.tv_item_antenatal_title);
        TextView tvSummary = holder.getView(R.id.tv_item_antenatal_summary);
        LinearLayout tv_item_antenatal_tip = holder.getView(R.id.tv_item_antenatal_tip);

        // Both branches set the visibility of the summary and the tip block, because a recycled
        // holder may still carry the other row style.
        if (gcid == item.gcid) {
            // 当前产检
            tvSummary.setVisibility(View.GONE);
            tv_item_antenatal_tip.setVisibility(View.VISIBLE);
            tvTitle.setText("您即将开始丨" + item.check_name);
            TextView tv_item_antenatal_name = holder.getView(R.id.tv_item_antenatal_name);
            TextView tv_item_antenatal_info = holder.getView(R.id.tv_item_antenatal_info);
            tv_item_antenatal_name.setText(item.name);
            tv_item_antenatal_info.setText(item.getSummary());
        } else {
            // 其它产检
            tvSummary.setVisibility(View.VISIBLE);
            tv_item_antenatal_tip.setVisibility(View.GONE);
            tvTitle.setText(item.name + " | " + item.check_name);
            tvSummary.setText("重点：" + item.getSummary());
        }

        // Each bind replaces the listener, so the captured item always matches the row's current
        // position.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(AntenatalEntity item, View v) {
        AntenatalDetailActivity.start(activity, item);
    }
}
