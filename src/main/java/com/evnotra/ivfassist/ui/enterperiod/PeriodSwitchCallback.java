/*
 * Applies the server response to a period switch, reaching the adapter and tapped period through
 * the PeriodClickListener that created it. On success it saves the user info, marks the tapped
 * cycle selected, redraws the list and refreshes the toolbar's cycle views. On error it only
 * redraws.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

/**
 * 用户月经列表Callback
 *
 */
class PeriodSwitchCallback extends ResponseObserver<UserInfo> {

  final PeriodClickListener listener;

  PeriodSwitchCallback(PeriodClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onError(int code, String msg) {
    super.onError(code, msg);
    // The redraw rebinds every checkbox from the unchanged selectedCycle, undoing the check state
    // the tap itself toggled.
    listener.adapter.notifyDataSetChanged();
  }

  @Override
  public void onNext(UserInfo userInfo) {
    // The user info is saved before the selection and toolbar change. context must be a
    // ViewBindingToolBarActivity.
    PrefsUtil.saveUserInfo(userInfo);
    listener.adapter.setSelectedCycle(listener.period.getCycle());
    listener.adapter.notifyDataSetChanged();

    ((ViewBindingToolBarActivity) listener.adapter.context).toolBarHelper.bindCycleInfo(userInfo);
    ((ViewBindingToolBarActivity) listener.adapter.context).toolBarHelper
        .hideCycleViews();

    super.onNext(userInfo);
  }

}
