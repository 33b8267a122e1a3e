/*
 * Lists the user's cycles as checkbox rows, each with an edit button, and checks the row for the
 * selected cycle. Taps on the checkbox go to PeriodClickListener. Taps on the edit button open
 * EnterPeriodActivity for that cycle.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.aliyun.vodplayer.R;
import com.evnotra.ivfassist.entity.UserPeriod;
import com.evnotra.lib.utilandview.base.SimpleRecyclerAdapter;

import java.util.List;

/**
 * 用户月经列表Adapter
 *
 */
public class UserPeriodAdapter extends SimpleRecyclerAdapter {

  /**
   * -1 means no cycle has been picked here yet; until then the row whose cycle equals showCycle is
   * checked. Example: with selectedCycle -1 and showCycle 3, cycle 3 is checked; after selecting
   * 2, only cycle 2 is.
   */
  private int selectedCycle = -1;
  private int showCycle;

  UserPeriodAdapter(Context context, List data) {
    super(context, data);
  }

  int getSelectedCycle() {
    return selectedCycle;
  }

  void setSelectedCycle(int selectedCycle) {
    this.selectedCycle = selectedCycle;
  }

  private void onEditClicked(UserPeriod userPeriod, View view) {
    // The third argument is true only when the list holds exactly one period.
    EnterPeriodActivity.startForPeriod(context, userPeriod.getCycle(), data.size() == 1, false);
  }

  public void setShowCycle(int showCycle) {
    this.showCycle = showCycle;
  }

  @Override
  protected void onBindHolder(RecyclerViewHolder holder, int position) {
    final UserPeriod userPeriod = (UserPeriod) data.get(position);
    CheckBox checkBox = (CheckBox) holder.getView(R.id.tv_check);
    checkBox.setText(
        context.getResources().getString(R.string.cur_period, userPeriod.getCycle()));
    checkBox.setChecked((selectedCycle == -1 && userPeriod.getCycle() == showCycle)
        || selectedCycle == userPeriod.getCycle());
    checkBox.setOnClickListener(new PeriodClickListener(this, userPeriod));
    holder.getView(R.id.tv_edit).setOnClickListener(v -> onEditClicked(userPeriod, v));
  }

  @Override
  public int getItemResource(int viewType) {
    return R.layout.adapter_period_list;
  }

}
