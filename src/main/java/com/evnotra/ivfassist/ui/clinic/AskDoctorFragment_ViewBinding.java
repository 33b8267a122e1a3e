package com.evnotra.ivfassist.ui.clinic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AskDoctorFragment_ViewBinding implements Unbinder {
  private AskDoctorFragment target;

  private View ibAskView;
  private View llNoNetworkView;

  /**
   * Binds the fragment's list and routes ib_ASK and ll_noNetwork clicks to it. A missing id throws
   * here, at bind time, not at first use.
   */
  public AskDoctorFragment_ViewBinding(final AskDoctorFragment target, View source) {
    this.target = target;

    View view;
    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_ASK, "field 'ibASK' and method 'askDoctor'");
    target.ibASK = view;
    ibAskView = view;
    // Debounced: a further tap before the main thread re-enables clicks is dropped, so a quick
    // double tap calls askDoctor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askDoctor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_noNetwork, "field 'llNoNetwork' and method 'doClickRefresh'");
    target.llNoNetwork = view;
    llNoNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    AskDoctorFragment target = this.target;
    // A second unbind throws rather than passing silently, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.ibASK = null;
    target.llNoNetwork = null;

    // Each listener captures target, so clearing it stops the views from keeping the fragment
    // alive.
    ibAskView.setOnClickListener(null);
    ibAskView = null;
    llNoNetworkView.setOnClickListener(null);
    llNoNetworkView = null;
  }
}
