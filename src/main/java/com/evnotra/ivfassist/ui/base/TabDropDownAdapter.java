/*
 * Adapter for a drop-down tab menu: each item gives its label through TabNameProvider, and each
 * row is a CheckedTextView that is checked only at the stored position. The items are copied in at
 * construction. setChecked moves the check mark and redraws the rows. Clicks go to an optional
 * AdapterView.OnItemClickListener with a null parent argument.
 */
package com.evnotra.ivfassist.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;

import java.util.ArrayList;
import java.util.List;

public class TabDropDownAdapter<T extends TabDropDownAdapter.TabNameProvider> extends BaseAdapter {

    /**
     * addAll copies the caller's elements into this list, so later changes to the caller's list do
     * not show here.
     */
    private ArrayList<T> listData = new ArrayList<>();
    /**
     * Position of the checked row: 0 checks the first row, and a position outside the list checks
     * none.
     */
    private int checkedId = 0;
    private AdapterView.OnItemClickListener onItemClickListener;

    public TabDropDownAdapter(@Nullable List<T> listData) {
        if (listData != null) {
            this.listData.addAll(listData);
        }
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, and click callbacks pass it as such.
        return position;
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public View getView(int position, @Nullable View convertView, ViewGroup parent) {
        String tabName = getItem(position).getTabName();
        CheckedTextView checkedTextView;
        // A reused convertView is assumed to be a CheckedTextView inflated from this same layout.
        if (convertView == null) {
            checkedTextView = (CheckedTextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_resource_tab_dropdown_menu, parent, false);
        } else {
            checkedTextView = (CheckedTextView) convertView;
        }
        checkedTextView.setText(tabName);
        checkedTextView.setChecked(checkedId == position);
        // The listener is replaced on every bind, so the captured position matches the row's
        // current position.
        checkedTextView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The parent argument is null, so listeners must not rely on it.
                onItemClickListener.onItemClick(null, v, position, getItemId(position));
            }
        });
        return checkedTextView;
    }

    /**
     * Accepts any int with no bounds check; notifyDataSetChanged then redraws so only the new row
     * shows as checked.
     */
    public void setChecked(int position) {
        checkedId = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface TabNameProvider {

        @NonNull
        String getTabName();

    }

}
