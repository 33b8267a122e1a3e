/*
 * Looks up the fragment's list, message text and empty-state view inside the given root view and
 * stores them in the fragment's fields. unbind later sets those fields back to null. The
 * constructor must run first, and unbind may run only once.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class UserReplyListFragment_ViewBinding implements Unbinder {
  private UserReplyListFragment target;

  public UserReplyListFragment_ViewBinding(UserReplyListFragment target, View source) {
    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297168, "field 'lrv1'", LRecyclerView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, 2131298034, "field 'tvMsg'", TextView.class);
    target.llEmpty = Utils.findRequiredView(source, 2131297097, "field 'llEmpty'");
  }

  @Override
  public void unbind() {
    UserReplyListFragment target = this.target;
    // The first call nulls target, so a second call reaches this check and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.tvMsg = null;
    target.llEmpty = null;
  }
}
