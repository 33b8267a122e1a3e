/*
 * Supplies views for an indexed drug list. Section titles are plain TextViews built in code, and
 * each drug row is inflated from a layout that shows the drug name. The indexable library picks
 * which holder type to create and passes either the section title string or the drug entity to the
 * matching bind method.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommonMedicateData.CommonMedicate;
import com.evnotra.lib.utilandview.utils.DensityUtils;

import me.yokeyword.indexablerv.IndexableAdapter;

public class DrugPickerAdapter extends IndexableAdapter<CommonMedicate> {

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        // The header height, padding, colors and text size are set here rather than in a layout,
        // so changes to the section header look belong in this method.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(44.0F)));
        int paddingStart = DensityUtils.dip2px(15.0F);
        textView.setPadding(paddingStart, 0, paddingStart, 0);
        textView.setTextColor(Color.parseColor("#888888"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackgroundColor(Color.parseColor("#EFEFF4"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        return new TextViewVH(textView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l_drug_picker_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String title) {
        ((TextViewVH) viewHolder).tvTitle.setText(title);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, CommonMedicate entity) {
        ((ContentVH) viewHolder).tvTitle.setText(entity.getName());
    }

    private class TextViewVH extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        TextViewVH(View itemView) {
            super(itemView);
            // The whole item view is the title text, so no view lookup is needed.
            tvTitle = (TextView) itemView;
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        ContentVH(View itemView) {
            super(itemView);
            // The row layout must contain tv_drug_name, since binding writes to this field without
            // a null check.
            tvTitle = itemView.findViewById(R.id.tv_drug_name);
        }
    }
}
