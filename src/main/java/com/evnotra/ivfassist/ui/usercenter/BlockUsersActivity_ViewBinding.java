/*
 * Binds the blocked-users screen's list, avatar image, message text and empty-state scroll
 * container onto the activity, after the base binding has run. No click handlers are set, so
 * unbind only nulls the four fields and then calls the base unbind.
 */
package com.evnotra.ivfassist.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BlockUsersActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private BlockUsersActivity target;

  public BlockUsersActivity_ViewBinding(BlockUsersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lrv1 = Utils.findRequiredViewAsType(source, 2131297168, "field 'lrv1'", LRecyclerView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, 2131296940, "field 'ivAvatar'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, 2131298034, "field 'tvMsg'", TextView.class);
    // The empty-state view must be a NestedScrollView here; a different view class under this id
    // throws during binding.
    target.llEmpty = Utils.findRequiredViewAsType(source, 2131297097, "field 'llEmpty'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BlockUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrv1 = null;
    target.ivAvatar = null;
    target.tvMsg = null;
    target.llEmpty = null;

    super.unbind();
  }
}
