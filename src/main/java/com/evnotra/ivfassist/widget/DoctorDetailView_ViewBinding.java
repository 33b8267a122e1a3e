/*
 * Finds the doctor detail view's avatar, name, title, hospital, description, divider and name row
 * in the given root view and stores them in its fields. unbind sets all seven back to null. Each
 * typed lookup throws if its id is missing or its view is of another class.
 */
package com.evnotra.ivfassist.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayer.R;

public class DoctorDetailView_ViewBinding implements Unbinder {
  private DoctorDetailView target;

  public DoctorDetailView_ViewBinding(DoctorDetailView target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, 2131296940, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131298039, "field 'tvName'", TextView.class);
    // The title's id is read from the imported R class, while every other lookup here uses a fixed
    // numeric id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, 2131297983, "field 'tvHospital'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, 2131297918, "field 'tvDes'", TextView.class);
    // vDivider is stored as a plain View, so no class check is made on it.
    target.vDivider = Utils.findRequiredView(source, 2131298210, "field 'vDivider'");
    target.llName = Utils.findRequiredViewAsType(source, 2131297109, "field 'llName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DoctorDetailView target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvHospital = null;
    target.tvDes = null;
    target.vDivider = null;
    target.llName = null;
  }
}
