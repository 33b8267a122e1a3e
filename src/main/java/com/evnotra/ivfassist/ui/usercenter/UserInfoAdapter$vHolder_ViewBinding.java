/*
 * Binds the title, picture, subtitle and view-count views of a UserInfoAdapter.vHolder by id, and
 * sets them back to null on unbind.
 */
package com.evnotra.ivfassist.ui.usercenter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.lib.utilandview.view.RatioImageView;

public class UserInfoAdapter$vHolder_ViewBinding<T extends UserInfoAdapter.vHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoAdapter$vHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.postTitle = Utils.findRequiredViewAsType(source, R.id.post_title, "field 'postTitle'", TextView.class);
    // Throws if riv_pic is absent from the row or is not a RatioImageView.
    target.rivPic = Utils.findRequiredViewAsType(source, R.id.riv_pic, "field 'rivPic'", RatioImageView.class);
    target.postSubTitle = Utils.findRequiredViewAsType(source, R.id.post_sub_title, "field 'postSubTitle'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.postTitle = null;
    target.rivPic = null;
    target.postSubTitle = null;
    target.tvViewCount = null;

    this.target = null;
  }
}
