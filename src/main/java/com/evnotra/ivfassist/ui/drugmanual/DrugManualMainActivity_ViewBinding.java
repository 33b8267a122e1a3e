/*
 * Binds lrv1 of DrugManualMainActivity and routes clicks on one more view to onViewClicked,
 * passing that view along; unbind clears both, then defers to the base binding.
 */
package com.evnotra.ivfassist.ui.drugmanual;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DrugManualMainActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private DrugManualMainActivity target;

  /**
   * The clicked view has no field on the activity, so this reference is the only way unbind can
   * reach it to drop the listener.
   */
  private View view2131298100;

  public DrugManualMainActivity_ViewBinding(final DrugManualMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, 2131298100, "method 'onViewClicked'");
    view2131298100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DrugManualMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;

    // Clearing the listener releases the anonymous class and with it the captured activity.
    view2131298100.setOnClickListener(null);
    view2131298100 = null;

    super.unbind();
  }
}
