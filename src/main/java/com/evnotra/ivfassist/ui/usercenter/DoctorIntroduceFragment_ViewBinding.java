/*
 * Binds the doctor introduction fragment's tvDoctorGoodAt and tvDoctorIntro texts, their two label
 * texts, a message text and an empty-state scroll container to its fields. No clicks are wired, so
 * unbind only clears the six fields after checking that it has not already run.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoctorIntroduceFragment_ViewBinding implements Unbinder {
  private DoctorIntroduceFragment target;

  public DoctorIntroduceFragment_ViewBinding(DoctorIntroduceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or holds the wrong view class, so the layout must
    // contain all six views.
    target.tvDoctorGoodAt = Utils.findRequiredViewAsType(source, 2131297926, "field 'tvDoctorGoodAt'", TextView.class);
    target.tvDoctorIntro = Utils.findRequiredViewAsType(source, 2131297928, "field 'tvDoctorIntro'", TextView.class);
    target.tvLabelGoodAt = Utils.findRequiredViewAsType(source, 2131298003, "field 'tvLabelGoodAt'", TextView.class);
    target.tvLabelIntro = Utils.findRequiredViewAsType(source, 2131298005, "field 'tvLabelIntro'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, 2131298034, "field 'tvMsg'", TextView.class);
    // The empty-state view must be a NestedScrollView here, unlike the untyped lookup some other
    // screens use.
    target.llEmpty = Utils.findRequiredViewAsType(source, 2131297097, "field 'llEmpty'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    DoctorIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctorGoodAt = null;
    target.tvDoctorIntro = null;
    target.tvLabelGoodAt = null;
    target.tvLabelIntro = null;
    target.tvMsg = null;
    target.llEmpty = null;
  }
}
