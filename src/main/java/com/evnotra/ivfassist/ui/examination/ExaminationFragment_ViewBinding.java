/*
 * Binds an ExaminationFragment's result views: several text views, two AdapterLinearLayout lists
 * and a result container. It implements Unbinder directly, with no superclass binding and no click
 * listeners, so unbind only has to null the seven fields.
 */
package com.evnotra.ivfassist.ui.examination;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.lib.utilandview.view.AdapterLinearLayout;

public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment fragment;

  public ExaminationFragment_ViewBinding(ExaminationFragment fragment, View view) {
    this.fragment = fragment;

    // Each field is required: a missing id or a view of the wrong class makes the constructor
    // throw, leaving any earlier fields already assigned.
    fragment.tvLevel = Utils.findRequiredViewAsType(view, 2131298018, "field 'tvLevel'", TextView.class);
    fragment.tvNum = Utils.findRequiredViewAsType(view, 2131298052, "field 'tvNum'", TextView.class);
    fragment.tvDes = Utils.findRequiredViewAsType(view, 2131297918, "field 'tvDes'", TextView.class);
    fragment.lvGirl = Utils.findRequiredViewAsType(view, 2131297177, "field 'lvGirl'", AdapterLinearLayout.class);
    fragment.lvOther = Utils.findRequiredViewAsType(view, 2131297181, "field 'lvOther'", AdapterLinearLayout.class);
    fragment.llResult = Utils.findRequiredViewAsType(view, 2131297126, "field 'llResult'", LinearLayout.class);
    fragment.tvGood = Utils.findRequiredViewAsType(view, 2131297975, "field 'tvGood'", TextView.class);
  }

  @Override
  public void unbind() {
    ExaminationFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the reference first makes any later unbind call fail at the check above.
    this.fragment = null;

    fragment.tvLevel = null;
    fragment.tvNum = null;
    fragment.tvDes = null;
    fragment.lvGirl = null;
    fragment.lvOther = null;
    fragment.llResult = null;
    fragment.tvGood = null;
  }
}
