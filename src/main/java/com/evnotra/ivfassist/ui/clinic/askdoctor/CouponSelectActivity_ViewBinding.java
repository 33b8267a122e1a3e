/*
 * Binds the coupon list and its empty-state text of CouponSelectActivity with Butter Knife after
 * the parent binding runs, and releases both on unbind before delegating to the parent.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CouponSelectActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private CouponSelectActivity target;

  public CouponSelectActivity_ViewBinding(CouponSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if recyclerView is absent or is not an LRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // The field emptyView is looked up by the id tvNoData, so renaming either side means changing
    // this mapping; a missing or non-TextView match throws.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;

    super.unbind();
  }
}
