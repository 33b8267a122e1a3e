/*
 * Binds a ChooseHospitalActivity's two lists and two buttons after the superclass binding has run
 * on the same root view. Both buttons forward to the single onClick(View), so that method must
 * tell them apart by the clicked view's id. unbind clears the list fields and detaches each
 * listener before dropping its view, then calls the superclass unbind.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChooseHospitalActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private ChooseHospitalActivity activity;

  private View confirmButton;

  private View cancelButton;

  public ChooseHospitalActivity_ViewBinding(final ChooseHospitalActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mRvLeft = Utils.findRequiredViewAsType(view, 2131297523, "field 'mRvLeft'", RecyclerView.class);
    // The right-hand list must be an LRecyclerView; findRequiredViewAsType throws if the view it
    // finds has another class.
    activity.mRvRight = Utils.findRequiredViewAsType(view, 2131297527, "field 'mRvRight'", LRecyclerView.class);
    confirmButton = Utils.findRequiredView(view, 2131298100, "method 'onClick'");
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled.
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    cancelButton = Utils.findRequiredView(view, 2131298097, "method 'onClick'");
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseHospitalActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mRvLeft = null;
    activity.mRvRight = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;

    super.unbind();
  }
}
