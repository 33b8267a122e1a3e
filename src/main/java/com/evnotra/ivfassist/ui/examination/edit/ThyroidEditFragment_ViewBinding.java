/*
 * Adds the ThyroidEditFragment's result text and unit list to the shared edit-fragment binding,
 * using the same two ids as the ovarian-reserve binding. Construction runs the base first, and
 * unbind clears these fields and then the base's.
 */
package com.evnotra.ivfassist.ui.examination.edit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ThyroidEditFragment_ViewBinding extends BaseEditFragment_ViewBinding {
  private ThyroidEditFragment fragment8;

  public ThyroidEditFragment_ViewBinding(ThyroidEditFragment fragment8, View view) {
    super(fragment8, view);

    this.fragment8 = fragment8;

    // Either lookup throws if its view is missing or of another class.
    fragment8.tvSelectResult = Utils.findRequiredViewAsType(view, 2131298106, "field 'tvSelectResult'", TextView.class);
    fragment8.rvUnit = Utils.findRequiredViewAsType(view, 2131297529, "field 'rvUnit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThyroidEditFragment fragment8 = this.fragment8;
    if (fragment8 == null) throw new IllegalStateException("Bindings already cleared.");

    this.fragment8 = null;

    fragment8.tvSelectResult = null;
    fragment8.rvUnit = null;

    super.unbind();
  }
}
