/*
 * Wires a SyncActivity to its layout in ButterKnife style: the constructor finds the sync-time
 * text view and the sync button in a source view, assigns the text view to the activity and routes
 * debounced button clicks to onViewClicked; unbind reverses this once and then defers to the base
 * binding.
 */
package com.evnotra.ivfassist.db.sync.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class SyncActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private SyncActivity target;

  private View viewSync;

  public SyncActivity_ViewBinding(SyncActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SyncActivity_ViewBinding(SyncActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvSyncTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_time, "field 'tvSyncTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sync, "method 'onViewClicked'");
    viewSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SyncActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvSyncTime = null;

    viewSync.setOnClickListener(null);
    viewSync = null;

    super.unbind();
  }
}
