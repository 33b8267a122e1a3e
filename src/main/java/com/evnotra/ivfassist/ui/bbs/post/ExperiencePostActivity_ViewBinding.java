/*
 * Extends the shared activity binding with the post-experience screen's status list, add-status
 * button and hospital name, and routes three tap targets to the activity's single onClick(View)
 * handler. The parent constructor runs first, so its bindings exist before these. unbind reverses
 * that order, clearing this class's fields and listeners before calling the parent.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class ExperiencePostActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private ExperiencePostActivity target;

  private View addStatusView;

  private View firstClickView;

  private View secondClickView;

  public ExperiencePostActivity_ViewBinding(ExperiencePostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRlSelectStatus = Utils.findRequiredViewAsType(source, R.id.rl_select_status, "field 'mRlSelectStatus'", RecyclerView.class);
    // One lookup serves both the mTvAddStatus field and the click listener; the same View is then
    // cast to TextView for the field.
    View view = Utils.findRequiredView(source, R.id.tv_add_status, "field 'mTvAddStatus' and method 'onClick'");
    target.mTvAddStatus = Utils.castView(view, R.id.tv_add_status, "field 'mTvAddStatus'", TextView.class);
    addStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'mTvHospitalName'", TextView.class);
    // This target and the next are looked up by raw numeric id and have no field on the activity.
    // All three pass the tapped View to the same onClick, which receives that view as its only way
    // to tell them apart.
    view = Utils.findRequiredView(source, 2131298097, "method 'onClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297441, "method 'onClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExperiencePostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSelectStatus = null;
    target.mTvAddStatus = null;
    target.mTvHospitalName = null;

    addStatusView.setOnClickListener(null);
    addStatusView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;

    // The parent unbind runs last, so the parent's own fields stay set until this class has
    // finished.
    super.unbind();
  }
}
