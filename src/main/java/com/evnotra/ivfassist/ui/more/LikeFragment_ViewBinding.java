/*
 * Binds a LikeFragment's single LRecyclerView into lrv1. There is no base binding, so unbind only
 * nulls that field and the target reference.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297166, "field 'lrv1'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeFragment target = this.target;
    // Throws on repeat calls, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
  }
}
