/*
 * Binds the login screen's buttons, tab strip, pager, agreement row and last-channel marker to the
 * activity's fields, and sends clicks on the two social-login buttons and the agreement link to
 * wechatLogin, weiboLogin and onAgreementClick. The three clickable views are kept in fields so
 * unbind can detach their listeners after nulling the target's view fields.
 */
package com.evnotra.ivfassist.ui.login;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class LoginMainActivity_ViewBinding<T extends LoginMainActivity> extends SimpleBaseActivity_ViewBinding {
  private T target;

  private View wechatLoginView;

  private View weiboLoginView;

  /**
   * The agreement link is only clicked and has no field on the activity, so this is its sole
   * reference.
   */
  private View agreementView;

  @UiThread
  public LoginMainActivity_ViewBinding(final T target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so a renamed or removed button fails when the screen is
    // bound rather than at first click.
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "field 'btn_login_wechat' and method 'wechatLogin'");
    target.btn_login_wechat = Utils.castView(view, R.id.btn_login_wechat, "field 'btn_login_wechat'", Button.class);
    wechatLoginView = view;
    // The debouncing listener drops a second click arriving before the first is handled, so a
    // double tap starts one third-party login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_weibo, "field 'btn_login_weibo' and method 'weiboLogin'");
    target.btn_login_weibo = Utils.castView(view, R.id.btn_login_weibo, "field 'btn_login_weibo'", Button.class);
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weiboLogin();
      }
    });
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.iv_last_login_moblie = Utils.findRequiredViewAsType(source, R.id.iv_last_login_moblie, "field 'iv_last_login_moblie'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_agreement, "method 'onAgreementClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgreementClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the activity's fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.btn_login_wechat = null;
    target.btn_login_weibo = null;
    target.ll_agreement = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.iv_last_login_moblie = null;

    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
