/*
 * Adds a tips group, an order list and a close control on top of the shared activity binding for
 * ItemChangeOrderActivity. The close tap calls onViewClicked with no argument. unbind clears the
 * fields and the listener, then defers to the parent.
 */
package com.evnotra.ivfassist.ui.bbs.post;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class ItemChangeOrderActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private ItemChangeOrderActivity target;

  private View orderView;

  public ItemChangeOrderActivity_ViewBinding(ItemChangeOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.groupTips = Utils.findRequiredViewAsType(source, R.id.group_tips, "field 'groupTips'", Group.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    // Holds the iv_close view and is kept only so that unbind can remove its listener.
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ItemChangeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTips = null;
    target.rlOrder = null;

    // orderView is non-null here whenever the constructor finished, because a missing iv_close
    // would have thrown during construction.
    orderView.setOnClickListener(null);
    orderView = null;

    super.unbind();
  }
}
