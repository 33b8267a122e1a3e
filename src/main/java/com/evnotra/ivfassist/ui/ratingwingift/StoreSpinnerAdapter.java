/*
 * Feeds a list of store names to a spinner. The closed spinner reuses the recycled row it is
 * handed and only inflates item_spinner when there is none. Each dropdown entry is inflated fresh
 * from item_spinner_dropdown. setData swaps the list contents in place and asks the spinner to
 * redraw.
 */
package com.evnotra.ivfassist.ui.ratingwingift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.AbsListAdapter;

import java.util.ArrayList;
import java.util.List;

class StoreSpinnerAdapter extends AbsListAdapter<String> {

    StoreSpinnerAdapter(Context context, ArrayList<String> stores) {
        super(context, stores);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        }

        TextView txtv_market = convertView.findViewById(R.id.txtv_market);
        txtv_market.setText(listData.get(position));

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // convertView is overwritten unconditionally, so dropdown rows are never recycled and
        // every call inflates a new layout.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_dropdown, parent, false);

        TextView txtv_market1 = convertView.findViewById(R.id.txtv_market1);
        txtv_market1.setText(listData.get(position));

        return convertView;
    }

    public void setData(List<String> data) {
        // Clears and refills the existing listData instance rather than assigning a new list, so
        // both getView methods read the new names after notifyDataSetChanged.
        listData.clear();
        listData.addAll(data);
        notifyDataSetChanged();
    }


}
