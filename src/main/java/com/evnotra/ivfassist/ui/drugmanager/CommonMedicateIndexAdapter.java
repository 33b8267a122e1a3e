/*
 * Binds the alphabetical body of the indexable medication list: letter title rows, and one row per
 * CommonMedicate name. Title rows are plain TextViews styled in code, while content rows inflate
 * item_common_medicate and show the name in tv_name. The library creates each holder through the
 * create methods and then passes it to the matching bind method, which casts it to its own holder
 * type.
 */
package com.evnotra.ivfassist.ui.drugmanager;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtil;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CommonMedicateData;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableEntity;

public class CommonMedicateIndexAdapter extends IndexableAdapter {
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, IndexableEntity indexEntity) {
        // The entities in this list must be CommonMedicate instances for this cast to succeed.
        bindItem(holder, (CommonMedicateData.CommonMedicate) indexEntity);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TitleViewHolder) holder).getTitleView().setText(indexTitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_medicate, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Built in code rather than inflated: full width, 44 dp tall, 15 dp side padding, and grey
        // 17 sp text centered vertically on a light grey band.
        TextView titleView = new TextView(parent.getContext());
        titleView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(44)));
        int padding = DensityUtil.dpToPx(15);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setTextColor(Color.parseColor("#888888"));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setBackgroundColor(Color.parseColor("#EFEFF4"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        return new TitleViewHolder(titleView);
    }

    public void bindItem(RecyclerView.ViewHolder holder, CommonMedicateData.CommonMedicate entity) {
        ((ItemViewHolder) holder).getNameView().setText(entity.getName());
    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        TitleViewHolder(View itemView) {
            super(itemView);
            // The item view is the TextView itself, as built in onCreateTitleViewHolder.
            titleView = ((TextView) itemView);
        }

        TextView getTitleView() {
            return titleView;
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        ItemViewHolder(View itemView) {
            super(itemView);
            // Looked up once here so that binding only sets the text.
            nameView = itemView.findViewById(R.id.tv_name);
        }

        TextView getNameView() {
            return nameView;
        }
    }
}
