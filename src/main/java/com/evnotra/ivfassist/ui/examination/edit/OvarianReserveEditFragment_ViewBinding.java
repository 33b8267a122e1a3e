/*
 * Adds the OvarianReserveEditFragment's result text and unit list to the shared edit-fragment
 * binding. The base binds its common views first on the same root, and unbind clears these two
 * fields before calling the base unbind.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class OvarianReserveEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  private OvarianReserveEditFragment fragment5;

  public OvarianReserveEditFragment_ViewBinding(OvarianReserveEditFragment fragment5, View view) {
    super(fragment5, view);

    this.fragment5 = fragment5;

    fragment5.tvSelectResult = Utils.findRequiredViewAsType(view, 2131298106, "field 'tvSelectResult'", TextView.class);
    fragment5.rvUnit = Utils.findRequiredViewAsType(view, 2131297529, "field 'rvUnit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OvarianReserveEditFragment fragment5 = this.fragment5;
    // Blocks a second unbind before super.unbind is reached.
    if (fragment5 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment5 = null;

    fragment5.tvSelectResult = null;
    fragment5.rvUnit = null;

    super.unbind();
  }
}
