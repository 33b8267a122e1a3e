/*
 * Connects a ChangePeriodActivity to its inflated layout using Butter Knife. The constructor looks
 * up the RecyclerView into mRlContent and wires the add view to onAddClick, and unbind reverses
 * both. The superclass binding is built first with the same activity and root view, and unbind
 * hands back to it last.
 */
package com.evnotra.ivfassist.ui.enterperiod;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class ChangePeriodActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private ChangePeriodActivity activity;

  private View addButton;

  public ChangePeriodActivity_ViewBinding(final ChangePeriodActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    activity.mRlContent = Utils.findRequiredViewAsType(view, 2131297444, "field 'mRlContent'", RecyclerView.class);
    addButton = Utils.findRequiredView(view, 2131296939, "method 'onAddClick'");
    addButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onAddClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePeriodActivity activity = this.activity;
    // A second unbind fails here, because the first one nulled the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    this.activity = null;

    activity.mRlContent = null;

    addButton.setOnClickListener(null);
    addButton = null;

    super.unbind();
  }
}
