/*
 * Handles a tap on a period row. When the tapped cycle differs from the adapter's selected one, it
 * stores that cycle locally as the one to show. It then requests that cycle's user info, and
 * PeriodSwitchCallback applies the result to the adapter.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.view.View;

import com.evnotra.ivfassist.entity.UserPeriod;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.PrefsUtil;

/**
 * 用户月经列表Click
 *
 */
class PeriodClickListener implements View.OnClickListener {

  final UserPeriodAdapter adapter;
  final UserPeriod period;

  PeriodClickListener(UserPeriodAdapter adapter, UserPeriod period) {
    this.adapter = adapter;
    this.period = period;
  }

  @Override
  public void onClick(View view) {
    if (adapter.getSelectedCycle() != period.getCycle()) {

      // 切换月经周期前保存本地
      PrefsUtil.getUserInfo().setShow_cycle(period.getCycle());

      // 切换日期时调用接口将月经周期相关数据拉取
      TServerImpl.getSysUserInfoByIndex(adapter.context, period.getCycle())
          .subscribe(new PeriodSwitchCallback(
              this));
    }
  }
}
