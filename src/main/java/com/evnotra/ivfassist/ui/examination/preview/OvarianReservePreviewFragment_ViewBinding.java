/*
 * Extends the base preview binding with a single list view for an OvarianReservePreviewFragment.
 * That view is set after the base views and cleared before them.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

/**
 * Only unitList is added beyond the base preview views.
 */
public class OvarianReservePreviewFragment_ViewBinding extends BasePreviewFragment_ViewBinding {
  /**
   * Kept apart from the base class's private target. It is nulled in unbind, so a repeated call
   * throws.
   */
  private OvarianReservePreviewFragment target4;

  public OvarianReservePreviewFragment_ViewBinding(OvarianReservePreviewFragment target,
      View source) {
    super(target, source);

    this.target4 = target;

    target.unitList = Utils.findRequiredViewAsType(source, R.id.unitList, "field 'unitList'", AdapterLinearLayout.class);
  }

  @Override
  public void unbind() {
    OvarianReservePreviewFragment target = this.target4;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.unitList = null;

    super.unbind();
  }
}
