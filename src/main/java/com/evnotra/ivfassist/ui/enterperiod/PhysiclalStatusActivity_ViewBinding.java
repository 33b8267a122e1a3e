/*
 * Binds a PhysiclalStatusActivity's scroll container and three status lists, and routes the back
 * view's clicks to onClick(View). The superclass binding runs first on the same activity and root
 * view. unbind nulls the four activity fields, detaches the back listener and then delegates to
 * the superclass.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class PhysiclalStatusActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private PhysiclalStatusActivity activity;

  private View backButton;

  public PhysiclalStatusActivity_ViewBinding(final PhysiclalStatusActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    // Each lookup throws if the id is missing under the root view or the view is not of the given
    // class, so the layout must contain all four views.
    activity.mSlContainer = Utils.findRequiredViewAsType(view, 2131297573, "field 'mSlContainer'", ScrollView.class);
    activity.mRlSelectStatus = Utils.findRequiredViewAsType(view, 2131297483, "field 'mRlSelectStatus'", RecyclerView.class);
    activity.mRlLeft = Utils.findRequiredViewAsType(view, 2131297468, "field 'mRlLeft'", RecyclerView.class);
    activity.mRlRight = Utils.findRequiredViewAsType(view, 2131297481, "field 'mRlRight'", RecyclerView.class);
    backButton = Utils.findRequiredView(view, 2131298097, "method 'onClick'");
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhysiclalStatusActivity activity = this.activity;
    // Only the first unbind gets past this check.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mSlContainer = null;
    activity.mRlSelectStatus = null;
    activity.mRlLeft = null;
    activity.mRlRight = null;

    backButton.setOnClickListener(null);
    backButton = null;

    super.unbind();
  }
}
