/*
 * Binds a PublishFragment's one LRecyclerView into lrv1, using the same id as LikeFragment and
 * MyPublishFragment, and clears it on unbind.
 */
package com.evnotra.ivfassist.ui.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PublishFragment_ViewBinding implements Unbinder {
  private PublishFragment target;

  public PublishFragment_ViewBinding(PublishFragment target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297166, "field 'lrv1'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    PublishFragment target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
  }
}
