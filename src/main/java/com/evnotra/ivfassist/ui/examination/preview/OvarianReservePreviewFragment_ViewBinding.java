package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

/**
 * Only rvPreUnit is added beyond the base preview views.
 */
public class OvarianReservePreviewFragment_ViewBinding extends BasePreviewFragment_ViewBinding {
  private OvarianReservePreviewFragment target4;

  public OvarianReservePreviewFragment_ViewBinding(OvarianReservePreviewFragment target,
      View source) {
    super(target, source);

    this.target4 = target;

    target.rvPreUnit = Utils.findRequiredViewAsType(source, R.id.rv_pre_unit, "field 'rvPreUnit'", AdapterLinearLayout.class);
  }

  @Override
  public void unbind() {
    OvarianReservePreviewFragment target = this.target4;
    // Subclass state is cleared before the base, so a repeated unbind throws here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.rvPreUnit = null;

    super.unbind();
  }
}
