/*
 * Binds a ReplyFragment's LRecyclerView into its recyclerView field. The id matches the one other
 * fragments here bind as lrv1, and only the target field name differs.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ReplyFragment_ViewBinding implements Unbinder {
  private ReplyFragment target;

  public ReplyFragment_ViewBinding(ReplyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297166, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only this field and target are cleared, since there are no listeners to detach.
    target.recyclerView = null;
  }
}
