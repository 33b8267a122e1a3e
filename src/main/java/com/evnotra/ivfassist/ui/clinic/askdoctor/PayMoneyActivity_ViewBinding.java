/*
 * Wires twelve views of PayMoneyActivity's payment screen with Butter Knife: labels, their
 * enclosing rows, the PaymentOptionView and the pay button. The constructor runs the parent
 * binding first and then looks up each id in source; unbind reverses this by nulling every field
 * before calling the parent's unbind. Any id absent from the layout, or bound to a view of another
 * class, makes construction throw IllegalStateException, so the layout and these fields must
 * change together.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity_ViewBinding;
import com.evnotra.ivfassist.widget.PaymentOptionView;

public class PayMoneyActivity_ViewBinding extends SimpleBaseActivity_ViewBinding {
  private PayMoneyActivity target;

  public PayMoneyActivity_ViewBinding(PayMoneyActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view is type-checked against the class given last; the quoted field text only shapes the
    // error message.
    target.tvMoneyAccount = Utils.findRequiredViewAsType(source, R.id.tv_moneyAccount, "field 'tvMoneyAccount'",
        TextView.class);
    target.rlMoneyAccount = Utils.findRequiredViewAsType(source, R.id.rl_moneyAccount, "field 'rlMoneyAccount'",
        RelativeLayout.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.rlPayProject = Utils.findRequiredViewAsType(source, R.id.rl_payProject, "field 'rlPayProject'",
        RelativeLayout.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actualMoney, "field 'tvActualMoney'",
        TextView.class);
    target.rlActualPayMoney = Utils.findRequiredViewAsType(source, R.id.rl_actualPayMoney, "field 'rlActualPayMoney'",
        RelativeLayout.class);
    target.povView = Utils.findRequiredViewAsType(source, R.id.pov_view, "field 'povView'", PaymentOptionView.class);
    target.tvActualFinalMoney = Utils.findRequiredViewAsType(source, R.id.tv_actualFinalMoney, "field 'tvActualFinalMoney'",
        TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    PayMoneyActivity target = this.target;
    // The target is copied to a local and the field nulled first, so the fields below can still be
    // cleared while a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyAccount = null;
    target.rlMoneyAccount = null;
    target.tvDoctorName = null;
    target.rlPayProject = null;
    target.rlRemark = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvActualMoney = null;
    target.rlActualPayMoney = null;
    target.povView = null;
    target.tvActualFinalMoney = null;
    target.tvPay = null;

    // Parent teardown comes last, mirroring the constructor, where the parent bound first.
    super.unbind();
  }
}
