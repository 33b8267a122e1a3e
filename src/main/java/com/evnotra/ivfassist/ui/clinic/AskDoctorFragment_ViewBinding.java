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
   * Binds the fragment's list and routes the consult button and empty page clicks to it. A missing
   * id throws here, at bind time, not at first use.
   */
  public AskDoctorFragment_ViewBinding(final AskDoctorFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button_2, "field 'consultButton' and method 'onConsultClicked'");
    target.consultButton = view;
    ibAskView = view;
    // Debounced: a further tap before the main thread re-enables clicks is dropped, so a quick
    // double tap calls onConsultClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConsultClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.included_panel, "field 'emptyView' and method 'onHeaderClicked'");
    target.emptyView = view;
    llNoNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClicked(v);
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

    target.recyclerView = null;
    target.consultButton = null;
    target.emptyView = null;

    // Each listener captures target, so clearing it stops the views from keeping the fragment
    // alive.
    ibAskView.setOnClickListener(null);
    ibAskView = null;
    llNoNetworkView.setOnClickListener(null);
    llNoNetworkView = null;
  }
}
