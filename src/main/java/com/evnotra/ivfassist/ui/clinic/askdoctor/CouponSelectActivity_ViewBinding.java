package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Binds the coupon list and its empty-state text into CouponSelectActivity.
 */
public class CouponSelectActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private CouponSelectActivity target;

  public CouponSelectActivity_ViewBinding(CouponSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if lrv1 is absent or is not an LRecyclerView.
    target.lrv1 = Utils.findRequiredViewAsType(source, R.id.lrv1, "field 'lrv1'", LRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.tvEmpty = null;

    // Clears the base class's fields after this subclass's own.
    super.unbind();
  }
}
