/*
 * Binds an EnterPeriodActivity to its layout: a status list, an add-status text, the hospital
 * name, a delete button and two further click targets. All four clickable views report to the same
 * onClick(View), which has to branch on the view's id. The binding keeps its own references to
 * those views so that unbind can detach each listener. The activity fields are nulled before the
 * listeners are removed, and the superclass binding is set up first and released last.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class EnterPeriodActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private EnterPeriodActivity activity;

  private View addStatusView;

  private View deleteButton;

  private View backButton;

  private View cancelView;

  public EnterPeriodActivity_ViewBinding(final EnterPeriodActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mRlSelectStatus = Utils.findRequiredViewAsType(view, 2131297483, "field 'mRlSelectStatus'", RecyclerView.class);
    // One lookup serves both the mTvAddStatus field and the click listener; castView then checks
    // that the same view is a TextView and throws if it is not.
    addStatusView = Utils.findRequiredView(view, 2131297850, "field 'mTvAddStatus' and method 'onClick'");
    activity.mTvAddStatus = Utils.castView(addStatusView, 2131297850, "field 'mTvAddStatus'", TextView.class);
    addStatusView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.mTvHospitalName = Utils.findRequiredViewAsType(view, 2131297985, "field 'mTvHospitalName'", TextView.class);
    deleteButton = Utils.findRequiredView(view, 2131296480, "field 'mBtnDelete' and method 'onClick'");
    activity.mBtnDelete = Utils.castView(deleteButton, 2131296480, "field 'mBtnDelete'", Button.class);
    deleteButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // These last two views are only click targets: no activity field holds them, so only this
    // binding can detach their listeners.
    backButton = Utils.findRequiredView(view, 2131298097, "method 'onClick'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    cancelView = Utils.findRequiredView(view, 2131297441, "method 'onClick'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterPeriodActivity activity = this.activity;
    // Guards against a double unbind, which would otherwise call setOnClickListener on view fields
    // that are already null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mRlSelectStatus = null;
    activity.mTvAddStatus = null;
    activity.mTvHospitalName = null;
    activity.mBtnDelete = null;

    addStatusView.setOnClickListener(null);
    addStatusView = null;

    deleteButton.setOnClickListener(null);
    deleteButton = null;

    backButton.setOnClickListener(null);
    backButton = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
