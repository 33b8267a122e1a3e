/*
 * Binds the status, title, view-count, reply-count and time views of a post row into the holder's
 * fields by id; ButterKnife throws when any of them is missing or has the wrong type. unbind sets
 * the five fields and the target to null, so a second call fails with IllegalStateException.
 */
package com.evnotra.ivfassist.ui.usercenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class MyPostAdapter$ViewHolder_ViewBinding<T extends MyPostAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyPostAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.tvReplys = Utils.findRequiredViewAsType(source, R.id.tvReplys, "field 'tvReplys'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus = null;
    target.tvTitle = null;
    target.tvViews = null;
    target.tvReplys = null;
    target.tvTime = null;

    this.target = null;
  }
}
