/*
 * Binds the cost EditText of CostInputActivity and calls saveCost when one more view is clicked;
 * unbind reverses both steps and then calls the base unbind.
 */
package com.evnotra.ivfassist.ui.embryo;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class CostInputActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private CostInputActivity target;

  private View view2131298097;

  public CostInputActivity_ViewBinding(final CostInputActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'mEtCost'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, 2131298097, "method 'saveCost'");
    view2131298097 = view;
    // The debouncing listener drops a tap that arrives before the re-enable step it posts after
    // each click has run, so a quick double tap calls saveCost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCost();
      }
    });
  }

  @Override
  public void unbind() {
    CostInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCost = null;

    view2131298097.setOnClickListener(null);
    view2131298097 = null;

    super.unbind();
  }
}
