/*
 * Binds seven views from the activity's layout into fields of AskInfoActivity with Butter Knife,
 * after the parent binding has run, and clears them again on unbind. The constructor fills the
 * fields once; unbind nulls them, then hands off to the parent's unbind.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.DoctorDetailView;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;

public class AskInfoActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  /**
   * Held only so unbind can reach the fields; nulling it marks the binding as spent.
   */
  private AskInfoActivity target;

  public AskInfoActivity_ViewBinding(AskInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from source
    // or the view is not of the requested class; viewLine is fetched untyped, so only its presence
    // is checked.
    target.tvSexAndAge = Utils.findRequiredViewAsType(source, R.id.tv_sexAndAge, "field 'tvSexAndAge'", TextView.class);
    target.rlSexAndAge = Utils.findRequiredViewAsType(source, R.id.rl_sexAndAge, "field 'rlSexAndAge'",
        RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.etAskinfoContent = Utils.findRequiredViewAsType(source, R.id.et_askinfo_content, "field 'etAskinfoContent'",
        EditText.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'",
        ImageSelectView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.clDoctor = Utils.findRequiredViewAsType(source, R.id.cl_doctor, "field 'clDoctor'", DoctorDetailView.class);
  }

  @Override
  public void unbind() {
    AskInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSexAndAge = null;
    target.rlSexAndAge = null;
    target.viewLine = null;
    target.etAskinfoContent = null;
    target.imgSelect = null;
    target.rlRoot = null;
    target.clDoctor = null;

    super.unbind();
  }
}
