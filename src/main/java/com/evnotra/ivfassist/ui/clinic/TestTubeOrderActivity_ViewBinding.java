/*
 * Extends the base activity binding for an order form. It binds the title, phone input and submit
 * button, two alternate phone panels with display and cancel texts, and WeChat and phone buttons.
 * The constructor binds the base first, and unbind clears this class's fields and three listeners
 * before calling super.unbind(). btn_phone gets a listener but no field.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;

public class TestTubeOrderActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  /**
   * This is kept apart from the base binding's reference, so each level nulls only its own fields.
   */
  private TestTubeOrderActivity target;

  private View btnSubmitView;
  private View btnWechatView;
  private View btnPhoneView;

  public TestTubeOrderActivity_ViewBinding(final TestTubeOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_title is resolved through com.aliyun.vodplayer.R, unlike the other ids here, which come
    // from the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.aliyun.vodplayer.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submitOrderInfo'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Debounced, so a quick double tap on submit calls submitOrderInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitOrderInfo();
      }
    });
    target.llHasphone = Utils.findRequiredViewAsType(source, R.id.ll_hasphone, "field 'llHasphone'", LinearLayout.class);
    target.tvDisplayInfo = Utils.findRequiredViewAsType(source, R.id.tv_display_info, "field 'tvDisplayInfo'", TextView.class);
    // tv_cancel is bound here only as a field, with no click handler.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llNophone = Utils.findRequiredViewAsType(source, R.id.ll_nophone, "field 'llNophone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onBtnWechatClicked'");
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", Button.class);
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onBtnWechatClicked gets the tapped view, while the submit and phone handlers take none.
        target.onBtnWechatClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "method 'onBtnPhoneClicked'");
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPhoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TestTubeOrderActivity target = this.target;
    // This guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.btnSubmit = null;
    target.llHasphone = null;
    target.tvDisplayInfo = null;
    target.tvCancel = null;
    target.llNophone = null;
    target.btnWechat = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;

    // The base bindings are released last, mirroring the constructor's super-first order.
    super.unbind();
  }
}
