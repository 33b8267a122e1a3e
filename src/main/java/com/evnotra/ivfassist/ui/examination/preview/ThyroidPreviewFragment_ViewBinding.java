/*
 * Binds one more view, rvPreUnit, onto a ThyroidPreviewFragment on top of the base preview views,
 * and clears it before the base teardown.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public class ThyroidPreviewFragment_ViewBinding extends BasePreviewFragment_ViewBinding {
  private ThyroidPreviewFragment target6;

  public ThyroidPreviewFragment_ViewBinding(ThyroidPreviewFragment target, View source) {
    super(target, source);

    this.target6 = target;

    target.rvPreUnit = Utils.findRequiredViewAsType(source, R.id.rv_pre_unit, "field 'rvPreUnit'", AdapterLinearLayout.class);
  }

  @Override
  public void unbind() {
    // Null after the first unbind, so a repeat call throws before any field changes.
    ThyroidPreviewFragment target = this.target6;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target6 = null;

    target.rvPreUnit = null;

    super.unbind();
  }
}
