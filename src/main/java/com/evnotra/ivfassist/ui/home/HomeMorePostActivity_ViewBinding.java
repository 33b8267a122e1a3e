/*
 * Binds HomeMorePostActivity's LRecyclerView lrv1 with Butter Knife after the parent binding, and
 * on unbind nulls it before the parent's unbind runs.
 */
package com.evnotra.ivfassist.ui.home;

import android.view.View;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HomeMorePostActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private HomeMorePostActivity target;

  public HomeMorePostActivity_ViewBinding(HomeMorePostActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMorePostActivity target = this.target;
    // Guards against a double unbind: the second call sees a null target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;

    super.unbind();
  }
}
