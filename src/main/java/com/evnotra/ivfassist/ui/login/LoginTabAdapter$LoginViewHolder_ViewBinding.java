/*
 * Connects a LoginViewHolder's six login-page fields to their views and later clears them. The
 * constructor finds each field's view by id under source and casts it to the declared widget type.
 * unbind nulls the same six fields and drops the target, so it may run only once per binding.
 */
package com.evnotra.ivfassist.ui.login;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;

public class LoginTabAdapter$LoginViewHolder_ViewBinding<T extends LoginTabAdapter.LoginViewHolder> implements Unbinder
{
  protected T target;
  
  @UiThread
  public LoginTabAdapter$LoginViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // Each lookup fails at once, with an exception naming the field, if the id is absent under
    // source or the view is of another class. A layout change therefore shows up when binding, not
    // as a later null.
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    target.tv_login_show_psw = Utils.findRequiredViewAsType(source, R.id.tv_login_show_psw, "field 'tv_login_show_psw'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.et_login_phone = null;
    target.et_login_password = null;
    target.tv_login_show_psw = null;
    target.tv_forget_password = null;
    target.tv_feedback = null;
    target.btn_login = null;
    this.target = null;
  }
}
