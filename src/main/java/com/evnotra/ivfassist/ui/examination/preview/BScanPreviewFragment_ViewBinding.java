/*
 * Binds six more views of the preview layout onto a BScanPreviewFragment, after the superclass
 * constructor has bound the shared preview views. It clears them in reverse order on unbind: this
 * layer's fields are set after super(...) and nulled before super.unbind(), so the base class owns
 * the outer lifetime.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public class BScanPreviewFragment_ViewBinding extends BasePreviewFragment_ViewBinding {
  /**
   * Kept apart from the base binding's private target. Nulling it in unbind marks this layer as
   * cleared, so a second unbind call throws before any field is touched.
   */
  private BScanPreviewFragment target2;

  public BScanPreviewFragment_ViewBinding(BScanPreviewFragment target, View source) {
    super(target, source);

    this.target2 = target;

    target.rvPreUnit = Utils.findRequiredViewAsType(source, R.id.rv_pre_unit, "field 'rvPreUnit'", AdapterLinearLayout.class);
    target.llDay = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.llStage = Utils.findRequiredViewAsType(source, R.id.ll_stage, "field 'llStage'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'tvStage'", TextView.class);
  }

  @Override
  public void unbind() {
    BScanPreviewFragment target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.rvPreUnit = null;
    target.llDay = null;
    target.llResult = null;
    target.llStage = null;
    target.tvDay = null;
    target.tvStage = null;

    // Runs last, so the base layer clears the shared fields and removes the edit-button click
    // listener only after this layer's fields are gone.
    super.unbind();
  }
}
