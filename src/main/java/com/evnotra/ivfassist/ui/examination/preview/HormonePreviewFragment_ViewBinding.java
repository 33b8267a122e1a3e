/*
 * Binds three more views onto a HormonePreviewFragment once the base preview binding has run, and
 * releases them in reverse order on unbind.
 */
package com.evnotra.ivfassist.ui.examination.preview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

/**
 * Adds unitList, hormoneLayout and periodDayText to the base preview views. The layout must
 * contain all three with these types.
 */
public class HormonePreviewFragment_ViewBinding extends BasePreviewFragment_ViewBinding {
  /**
   * Set to null once this layer is unbound, so a repeated unbind throws at the check before
   * super.unbind is reached.
   */
  private HormonePreviewFragment target3;

  public HormonePreviewFragment_ViewBinding(HormonePreviewFragment target, View source) {
    super(target, source);

    this.target3 = target;

    target.unitList = Utils.findRequiredViewAsType(source, R.id.unitList, "field 'unitList'", AdapterLinearLayout.class);
    target.hormoneLayout = Utils.findRequiredViewAsType(source, R.id.hormoneLayout, "field 'hormoneLayout'", LinearLayout.class);
    target.periodDayText = Utils.findRequiredViewAsType(source, R.id.periodDayText, "field 'periodDayText'", TextView.class);
  }

  @Override
  public void unbind() {
    HormonePreviewFragment target = this.target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target.unitList = null;
    target.hormoneLayout = null;
    target.periodDayText = null;

    // Base teardown runs last and clears the shared views and the edit-button listener.
    super.unbind();
  }
}
