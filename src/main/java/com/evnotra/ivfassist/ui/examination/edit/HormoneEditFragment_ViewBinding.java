/*
 * Adds the HormoneEditFragment's result text, day row and unit list to the shared edit-fragment
 * binding, which binds the common views first on the same root view. unbind nulls these four
 * fields and then lets the base binding clear its own fields and listeners.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class HormoneEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  private HormoneEditFragment fragment3;

  public HormoneEditFragment_ViewBinding(HormoneEditFragment fragment3, View view) {
    super(fragment3, view);

    this.fragment3 = fragment3;

    // These four ids are the same ones the semen edit binding looks up for the same field names.
    fragment3.tvSelectResult = Utils.findRequiredViewAsType(view, 2131298106, "field 'tvSelectResult'", TextView.class);
    fragment3.tvDay = Utils.findRequiredViewAsType(view, 2131297914, "field 'tvDay'", TextView.class);
    fragment3.llDay = Utils.findRequiredViewAsType(view, 2131297090, "field 'llDay'", LinearLayout.class);
    fragment3.rvUnit = Utils.findRequiredViewAsType(view, 2131297529, "field 'rvUnit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HormoneEditFragment fragment3 = this.fragment3;
    if (fragment3 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment3 = null;

    fragment3.tvSelectResult = null;
    fragment3.tvDay = null;
    fragment3.llDay = null;
    fragment3.rvUnit = null;

    super.unbind();
  }
}
