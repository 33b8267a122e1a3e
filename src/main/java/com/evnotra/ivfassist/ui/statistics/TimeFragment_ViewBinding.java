/*
 * Looks up the fragment's RecyclerView in the given root view and assigns it to mRlContent; unbind
 * clears that field and throws if called twice.
 */
package com.evnotra.ivfassist.ui.statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TimeFragment_ViewBinding implements Unbinder {
  private TimeFragment target;

  public TimeFragment_ViewBinding(TimeFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.mRlContent = Utils.findRequiredViewAsType(source, 2131297444, "field 'mRlContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
  }
}
