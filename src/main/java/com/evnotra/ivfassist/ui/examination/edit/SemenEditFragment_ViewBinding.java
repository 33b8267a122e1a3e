/*
 * Adds the SemenEditFragment's result text, day row and unit list on top of the shared
 * edit-fragment binding, looked up by the same ids the hormone binding uses. The base constructor
 * binds the common views first. unbind nulls these four fields, then super.unbind clears the base
 * fields and listeners.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class SemenEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  private SemenEditFragment fragment7;

  public SemenEditFragment_ViewBinding(SemenEditFragment fragment7, View view) {
    super(fragment7, view);

    this.fragment7 = fragment7;

    fragment7.tvSelectResult = Utils.findRequiredViewAsType(view, 2131298106, "field 'tvSelectResult'", TextView.class);
    fragment7.tvDay = Utils.findRequiredViewAsType(view, 2131297914, "field 'tvDay'", TextView.class);
    fragment7.llDay = Utils.findRequiredViewAsType(view, 2131297090, "field 'llDay'", LinearLayout.class);
    fragment7.rvUnit = Utils.findRequiredViewAsType(view, 2131297529, "field 'rvUnit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SemenEditFragment fragment7 = this.fragment7;
    // The check lives here as well as in the base, so a repeat call stops before any field is
    // touched.
    if (fragment7 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment7 = null;

    fragment7.tvSelectResult = null;
    fragment7.tvDay = null;
    fragment7.llDay = null;
    fragment7.rvUnit = null;

    super.unbind();
  }
}
