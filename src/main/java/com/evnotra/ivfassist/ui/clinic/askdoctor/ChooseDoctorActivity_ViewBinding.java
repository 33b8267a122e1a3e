/*
 * Binds the RecyclerView rvContent of ChooseDoctorActivity with Butter Knife on top of the parent
 * binding, and nulls it on unbind before delegating to the parent.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class ChooseDoctorActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private ChooseDoctorActivity target;

  public ChooseDoctorActivity_ViewBinding(ChooseDoctorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseDoctorActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;

    super.unbind();
  }
}
