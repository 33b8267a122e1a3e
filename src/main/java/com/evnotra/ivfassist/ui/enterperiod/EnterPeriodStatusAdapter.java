/*
 * Shows a plain list of status strings, one per row, by writing each string into the row's text
 * view, with no click handling or selection state.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;

import java.util.List;

/**
 * 进周期页面意愿周期状态和非意愿周期状态
 */

public class EnterPeriodStatusAdapter extends SimpleRecyclerviewAdapter<String> {

    public EnterPeriodStatusAdapter(Context context, @Nullable List<String> data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        TextView tv_status = holder.getView(R.id.tv_status);
        // The string is shown exactly as given in the list.
        tv_status.setText(data.get(position));
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.adapter_enter_period_status;
    }
}
