/*
 * Binds lrv1 and tbsw1 of DrugManualSearchActivity after the base binding runs, with no click
 * handlers, so unbind only nulls the two fields before calling the base unbind.
 */
package com.evnotra.ivfassist.ui.drugmanual;

import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DrugManualSearchActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private DrugManualSearchActivity target;

  public DrugManualSearchActivity_ViewBinding(DrugManualSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time, naming the field, if the view is absent or is not
    // an LRecyclerView, so layout changes surface here rather than later.
    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297502, "field 'lrv1'", LRecyclerView.class);
    target.tbsw1 = Utils.findRequiredViewAsType(source, R.id.tbsw1, "field 'tbsw1'", TopBarSearchWidget.class);
  }

  @Override
  public void unbind() {
    DrugManualSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.tbsw1 = null;

    super.unbind();
  }
}
