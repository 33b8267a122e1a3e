/*
 * Shows cached hospital entries as plain text rows and, when one is tapped, returns it to the
 * caller as the hosting activity's OK result and finishes that activity. onBindHolder attaches the
 * tap handler that does this. The context passed to the constructor must be an Activity.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnotra.ivfassist.entity.CacheHospitalInfo;
import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

/**
 * 选择医院Adapter
 *
 */
public class CacheHospitalAdapter extends SimpleRecyclerAdapter {

  CacheHospitalAdapter(Context context, List data) {
    super(context, data);
  }

  /**
   * Only name, id and sort are copied into a new HospitalInfo.Content, the same serializable type
   * HospitalInfoAdapter returns under hospitalInfoKey.
   */
  private void onItemClicked(CacheHospitalInfo.InfoContent content, View view) {
    Intent intent = new Intent(context, EnterPeriodActivity.class);
    Bundle bundle = new Bundle();
    HospitalInfo.Content itemHospital = new HospitalInfo.Content();
    itemHospital.setName(content.getName());
    itemHospital.setId(content.getId());
    itemHospital.setSort(content.getSort());
    bundle.putSerializable(EnterPeriodActivity.hospitalInfoKey, itemHospital);
    intent.putExtras(bundle);
    ((Activity) context).setResult(Activity.RESULT_OK, intent);
    ((Activity) context).finish();
  }

  @Override
  protected void onBindHolder(RecyclerViewHolder holder, int position) {
    final CacheHospitalInfo.InfoContent content = (CacheHospitalInfo.InfoContent) data.get(position);
    // The row layout's root is cast straight to TextView, so adapter_search_hospital must have a
    // TextView root.
    TextView textView = (TextView) holder.itemView;
    textView.setText(content.getName());
    textView.setOnClickListener(v -> onItemClicked(content, v));
  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.adapter_search_hospital;
  }
}
