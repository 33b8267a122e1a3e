/*
 * Lists hospitals as checkable rows and checks the row whose name equals selectedName. A tap
 * either opens an external link or returns the tapped hospital as the activity's OK result. Rows
 * with id -1 are the link entry and get a distinct text colour. Tapping the row that is already
 * checked does nothing, so reselecting the current hospital leaves the screen open.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import com.evnotra.ivfassist.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.evnotra.ivfassist.entity.HospitalInfo;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

/**
 * 医院信息Adapter
 *
 */
public class HospitalInfoAdapter extends SimpleRecyclerAdapter<HospitalInfo.Content> {

  /**
   * Matched by name, not id, in onBindHolder; null leaves every row unchecked.
   */
  private String selectedName;

  HospitalInfoAdapter(Context context, List data) {
    super(context, data);
  }

  //点击Item
  private void onHospitalClicked(HospitalInfo.Content content, CheckedTextView itemView, View view) {
    // The id -1 test comes first, so the link row never returns a result, even if its name equals
    // selectedName.
    if (content.getId() == -1) { //id为-1的项打开链接
      CommonActivity.openLink(context, ApiConfig.HOSPITAL_URL);
    } else if (!itemView.isChecked()) {
      returnSelectedHospital(content);
    }
  }

  //将选择的医院传回去
  private void returnSelectedHospital(HospitalInfo.Content content) {
    // A null content returns nothing and leaves the activity open.
    if (content != null) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putSerializable(EnterPeriodActivity.hospitalInfoKey, content);
      intent.putExtras(bundle);
      ((Activity) context).setResult(Activity.RESULT_OK, intent);
      ((Activity) context).finish();
    }
  }

  public void setSelectedName(String selectedName) {
    this.selectedName = selectedName;
  }

  @Override
  protected void onBindHolder(RecyclerViewHolder holder, int position) {
    final HospitalInfo.Content content = data.get(position);
    final CheckedTextView itemView = (CheckedTextView) holder.itemView;
    itemView.setText(content.getName());
    itemView.setChecked(selectedName != null && selectedName.equals(content.getName()));
    if (content.getId() == -1) {
      itemView.setTextColor(context.getColor(R.color.major_click_txt));
    } else {
      itemView.setTextColor(Color.BLACK);
    }
    itemView.setOnClickListener(v -> onHospitalClicked(content, itemView, v));
  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.adapter_hospital_right;
  }

}
