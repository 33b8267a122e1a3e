/*
 * Shows medication records as item_drug rows, each with the drug name and its start and end dates,
 * and opens the edit screen for a tapped record. The record list is held by the base adapter and
 * starts empty.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Medicate;
import app.util.DateUtil;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.Collections;

public class MedicateListAdapter extends SimpleRecyclerAdapter {

    public MedicateListAdapter(Context context) {
        super(context, Collections.emptyList());
    }

    private void onItemClicked(int pos, View view) {
        // Passes the record and its stage to the edit screen. The record is looked up at the
        // position captured when the row was bound.
        AddOrModifyDrugActivity.launch(view.getContext(), ((Medicate) getItem(pos)), ((Medicate) getItem(pos)).getStage());
    }
    @Override
    public int getItemResource(int viewType) {
        return R.layout.item_drug;
    }

    @Override
    protected void onBindHolder(SimpleRecyclerAdapter.RecyclerViewHolder holder, int position) {
        Medicate medicate = ((Medicate) getItem(position));
        ((TextView) holder.getView(R.id.tv_name)).setText(medicate.getDrug_name());
        ((TextView) holder.getView(R.id.tv_time)).setText(DateUtil.formatDate(medicate.getStart()) + " ~ " + DateUtil.formatDate(medicate.getEnd()));
        holder.itemView.setOnClickListener(v -> MedicateListAdapter.this.onItemClicked(position, v));

    }
}
