/*
 * Adds three views to the base preview binding for a SemenPreviewFragment. They are the same ids
 * and types as three of the views the BScanPreviewFragment binding adds. They are set after
 * super(...) and nulled before super.unbind().
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public class SemenPreviewFragment_ViewBinding extends BasePreviewFragment_ViewBinding {
  private SemenPreviewFragment target5;

  public SemenPreviewFragment_ViewBinding(SemenPreviewFragment target, View source) {
    super(target, source);

    this.target5 = target;

    target.rvPreUnit = Utils.findRequiredViewAsType(source, R.id.rv_pre_unit, "field 'rvPreUnit'", AdapterLinearLayout.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
  }

  @Override
  public void unbind() {
    SemenPreviewFragment target = this.target5;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes a second unbind throw here instead of in the base class.
    this.target5 = null;

    target.rvPreUnit = null;
    target.llDay = null;
    target.tvDay = null;

    super.unbind();
  }
}
