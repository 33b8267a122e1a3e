/*
 * Binds a TestTubeCountryServiceFragment's list and its no-network panel, where a tap calls
 * doClickRefresh. unbind detaches that listener and nulls both fields.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class TestTubeCountryServiceFragment_ViewBinding implements Unbinder {
  private TestTubeCountryServiceFragment target;

  private View llNoNetworkView;

  public TestTubeCountryServiceFragment_ViewBinding(final TestTubeCountryServiceFragment target,
      View source) {
    this.target = target;

    View view;
    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    // The no-network panel is stored as a plain View, so any view type with that id is accepted.
    view = Utils.findRequiredView(source, R.id.ll_noNetwork, "field 'llNoNetwork' and method 'doClickRefresh'");
    target.llNoNetwork = view;
    llNoNetworkView = view;
    // Rapid taps on the panel collapse into one doClickRefresh call until clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    TestTubeCountryServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.llNoNetwork = null;

    // Without this step the panel's listener would still reference the fragment after unbind.
    llNoNetworkView.setOnClickListener(null);
    llNoNetworkView = null;
  }
}
