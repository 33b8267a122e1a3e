/*
 * Assigns TocolysisChartHeaderView's info text and bar chart from the inflated layout by id, and
 * releases both on unbind. The view's init creates this binding through ButterKnife.bind. There is
 * no base binding to chain to, and a second unbind throws because target is already null.
 */
package com.evnotra.ivfassist.ui.hcgmirror;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.widget.simplebarchart.SimpleBarChartView;

public class TocolysisChartHeaderView_ViewBinding implements Unbinder {
  private TocolysisChartHeaderView target;

  public TocolysisChartHeaderView_ViewBinding(TocolysisChartHeaderView target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, 2131297991, "field 'tvInfo'", TextView.class);
    target.chartView = Utils.findRequiredViewAsType(source, 2131297534, "field 'sbv1'", SimpleBarChartView.class);
  }

  @Override
  public void unbind() {
    TocolysisChartHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.chartView = null;
  }
}
