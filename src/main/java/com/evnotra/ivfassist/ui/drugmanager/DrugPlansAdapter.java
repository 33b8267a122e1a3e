/*
 * Lists medication plans as rows with the drug name and its date range, and opens the
 * add-or-modify screen for a plan when its row is tapped.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;
import app.util.DateUtil;

import java.util.Collections;

public class DrugPlansAdapter extends SimpleRecyclerviewAdapter<Medicate> {

    public DrugPlansAdapter(Context context) {
        super(context, Collections.<Medicate>emptyList());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        Medicate medicate = getItem(position);
        ((TextView) holder.getView(R.id.tv_drug_name)).setText(medicate.getDrug_name());
        ((TextView) holder.getView(R.id.tv_drug_times)).setText(DateUtil.formatDate(medicate.getStart())
                + " ~ " + DateUtil.formatDate(medicate.getEnd()));

        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public int getItemResource(int position) {
        return R.layout.l_drug_plan_item;
    }

    final void onItemClick(int position, View view) {
        // The plan is read again from the adapter using the position captured at bind time, and
        // its stage is passed alongside it.
        AddOrModifyDrugActivity.launch(view.getContext(), getItem(position),
                getItem(position).getStage());
    }

}
