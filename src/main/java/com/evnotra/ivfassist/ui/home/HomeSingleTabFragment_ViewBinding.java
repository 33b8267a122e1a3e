/*
 * Binds HomeSingleTabFragment's list lrv1, the container llOnCity and the text tv1 with Butter
 * Knife, and nulls all three on unbind; it has no parent binding.
 */
package com.evnotra.ivfassist.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HomeSingleTabFragment_ViewBinding implements Unbinder {
  private HomeSingleTabFragment target;

  public HomeSingleTabFragment_ViewBinding(HomeSingleTabFragment target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    // llOnCity is fetched untyped, so any view class with that id is accepted; the other two must
    // match their classes or construction throws.
    target.llOnCity = Utils.findRequiredView(source, R.id.ll_onCity, "field 'llOnCity'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSingleTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.llOnCity = null;
    target.tv1 = null;
  }
}
