/*
 * Binds the title, user, time and delete-button views of a favorites row into the holder's fields
 * by id; ButterKnife throws when any of them is missing or has the wrong type. unbind sets those
 * fields and the target to null, so a second call fails with IllegalStateException.
 */
package com.evnotra.ivfassist.ui.usercenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class MyFavoriteAdapter$ViewHolder_ViewBinding<T extends MyFavoriteAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFavoriteAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btnDel, "field 'btnDel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvUser = null;
    target.tvTime = null;
    target.btnDel = null;

    this.target = null;
  }
}
