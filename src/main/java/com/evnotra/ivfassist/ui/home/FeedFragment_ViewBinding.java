/*
 * Binds FeedFragment's LRecyclerView lrv1 with Butter Knife and nulls it on unbind; with no parent
 * binding, this one field is the whole lifecycle.
 */
package com.evnotra.ivfassist.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // Throws on a second call because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
  }
}
