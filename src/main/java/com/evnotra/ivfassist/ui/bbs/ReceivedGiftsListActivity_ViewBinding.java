/*
 * Binds the received-gifts activity's LRecyclerView field and sends debounced clicks on one more
 * view to onViewClicked, extending the base back-button binding. unbind undoes both before calling
 * the base unbind.
 */
package com.evnotra.ivfassist.ui.bbs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ReceivedGiftsListActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private ReceivedGiftsListActivity activity;

  /**
   * The clicked view is not stored on the activity, so this field is the only handle unbind has
   * for detaching its listener.
   */
  private View clickableView;

  public ReceivedGiftsListActivity_ViewBinding(final ReceivedGiftsListActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    activity.lrv1 = Utils.findRequiredViewAsType(source, 2131297168, "field 'lrv1'", LRecyclerView.class);
    view = Utils.findRequiredView(source, 2131296670, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReceivedGiftsListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.lrv1 = null;

    // Removes the listener, which captures the activity, before the base unbind runs.
    clickableView.setOnClickListener(null);
    clickableView = null;

    super.unbind();
  }
}
