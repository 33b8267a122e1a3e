/*
 * Connects a RegistViewHolder's six register-page fields to their views and later clears them. The
 * constructor finds each field's view by id under source and casts it to EditText, TextView or
 * Button as declared. unbind nulls those six fields and releases the target, and it throws if
 * called again.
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

public class LoginTabAdapter$RegistViewHolder_ViewBinding<T extends LoginTabAdapter.RegistViewHolder> implements Unbinder
{
  protected T target;
  
  @UiThread
  public LoginTabAdapter$RegistViewHolder_ViewBinding(T target, View source)
  {
    this.target = target;
    // A missing id or a view of the wrong class makes binding fail right here, with the field name
    // in the message, rather than leaving a null field.
    target.et_regist_password = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'et_regist_password'", EditText.class);
    target.tv_regist_show_psw = Utils.findRequiredViewAsType(source, R.id.tv_regist_show_psw, "field 'tv_regist_show_psw'", TextView.class);
    target.tv_validate = Utils.findRequiredViewAsType(source, R.id.tv_validate, "field 'tv_validate'", TextView.class);
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
    target.et_regist_phone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'et_regist_phone'", EditText.class);
    target.btn_regist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btn_regist'", Button.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    // target becomes null only at the end of a successful unbind, so reaching this throw means
    // unbind was called twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.et_regist_password = null;
    target.tv_regist_show_psw = null;
    target.tv_validate = null;
    target.et_validate_code = null;
    target.et_regist_phone = null;
    target.btn_regist = null;
    this.target = null;
  }
}
