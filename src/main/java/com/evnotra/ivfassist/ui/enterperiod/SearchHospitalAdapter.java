/*
 * Lists hospital search results and, on tap, hands the chosen hospital back to the calling
 * activity as its result and closes it. The result holds a HospitalInfo.Content under
 * EnterPeriodActivity.hospitalInfoKey, the same key and type HospitalRightAdapter returns, so the
 * receiver can read both pickers the same way. The context must be a SimpleBaseActivity for the
 * casts to work.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.CacheHospitalInfo;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.ui.base.SimpleRecyclerviewAdapter;

import java.util.List;

/**
 * 搜索医院列表
 */

public class SearchHospitalAdapter extends SimpleRecyclerviewAdapter<CacheHospitalInfo.InfoContent> {

    public SearchHospitalAdapter(Context context, @Nullable List<CacheHospitalInfo.InfoContent> data) {
        super(context, data);
    }

    @Override
    protected void onBindHolder(CustomViewHolder holder, int position) {
        // Captured by the click listener, so a tap returns the item this row held at bind time.
        final CacheHospitalInfo.InfoContent infoContent = data.get(position);
        RelativeLayout rl_content = holder.getView(R.id.rl_content);
        TextView tv_hospital_name = holder.getView(R.id.tv_hospital_name);
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This intent is only passed to setResult and never started, so it serves as
                // result data for the caller.
                Intent intent = new Intent(context, EnterPeriodActivity.class);
                Bundle bundle =new Bundle();
                // Converted to HospitalInfo.Content so the caller reads one type under
                // hospitalInfoKey whichever list the choice came from. Only name, id and
                // sort are copied.
                HospitalInfo.Content content = new HospitalInfo.Content();
                content.setName(infoContent.getName());
                content.setId(infoContent.getId());
                content.setSort(infoContent.getSort());
                bundle.putSerializable(EnterPeriodActivity.hospitalInfoKey, content);
                intent.putExtras(bundle);
                ((SimpleBaseActivity) context).setResult(Activity.RESULT_OK, intent);
                ((SimpleBaseActivity) context).finish();
            }
        });
        // Only the name is displayed; id and sort are carried along solely for the result.
        tv_hospital_name.setText(infoContent.getName());
    }

    @Override
    public int getItemResource(int viewType) {
        return R.layout.adapter_search_hospital;
    }
}
