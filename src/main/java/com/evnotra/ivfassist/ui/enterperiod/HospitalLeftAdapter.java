/*
 * Shows district names with exactly one row checked. selectedIndex starts at 0, so the first row
 * is checked at first. Clicking a different row tells the listener, moves the check mark and
 * rebinds every row.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.LayoutRes;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.District;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

public class HospitalLeftAdapter extends SimpleRecyclerAdapter {

    private int selectedIndex;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(District item, int position);
    }

    HospitalLeftAdapter(Context context, List<District> data) {
        super(context, data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindHolder(RecyclerViewHolder holder, int position) {
        District district = (District) data.get(position);
        CheckedTextView itemView = (CheckedTextView) holder.itemView;
        String name = district.getName().trim();
        // Names longer than six characters are cut after six and get "..."; for example "ABCDEFGH"
        // becomes "ABCDEF...".
        if (name.length() > 6)
            name = name.substring(0, 6) + "...";
        itemView.setText(name);
        itemView.setOnClickListener(v -> selectItem(position, district, v));
        itemView.setChecked(selectedIndex == position);
    }

    private void selectItem(int position, District district, View view) {
        // With no listener set, clicks change nothing, and clicking the row that is already
        // checked is ignored.
        if (listener != null && selectedIndex != position) {
            listener.onItemClick(district, position);
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }

    @LayoutRes
    @Override
    public int getItemResource(int viewType) {
        return R.layout.item_text_left;
    }
}
