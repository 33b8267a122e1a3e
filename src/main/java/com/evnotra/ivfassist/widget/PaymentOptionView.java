/*
 * Shows up to two payment rows, each with a row layout and a radio button, and records the user's
 * chosen payment type in mPayType. Tapping a row checks its radio button and sets the type, while
 * tapping a radio button sets the type directly. setNeedShowPayTypes hides rows from a two-digit
 * flag string and preselects a visible one through setPayType, which both stores the type and
 * checks the matching button.
 */
package com.evnotra.ivfassist.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.R;

import app.util.ViewUtils;

/**
 * 支付选项
 */
public class PaymentOptionView extends LinearLayout {
    /** 微信 */
    public static final int TYPE_WECHAT_PAY = 1;
    /** 支付宝 */
    public static final int TYPE_ALIPAY = 2;

    /**
     * Indexed by payment type minus TYPE_WECHAT_PAY, so type 1 maps to index 0 and type 2 to index
     * 1; the order must match the constants.
     */
    private int[] ids = new int[]{R.id.rb_choose_wechat, R.id.rb_choose_alipay};

    private RelativeLayout rl_wechat_pay;
    private RelativeLayout rl_alipay;
    private View mView = null;
    private RadioButton rb_choose_wechat, rb_choose_alipay;

    /**
     * Stays 0 until a row, a button or setPayType sets it, so getPayType returns 0 while nothing
     * has been chosen.
     */
    private int mPayType = 0;

    public PaymentOptionView(Context context) {
        super(context);
        initUI(context);
    }

    public PaymentOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    private void initUI(@NonNull Context context) {
        setOrientation(VERTICAL);
        mView = LayoutInflater.from(context).inflate(R.layout.layout_payment_option, this);
        rl_wechat_pay = (RelativeLayout) ViewUtils.findView(mView, R.id.rl_wechat_pay);
        rl_alipay = (RelativeLayout) ViewUtils.findView(mView, R.id.rl_alipay);
        rb_choose_wechat = (RadioButton) ViewUtils.findView(mView, R.id.rb_choose_wechat);
        rb_choose_alipay = (RadioButton) ViewUtils.findView(mView, R.id.rb_choose_alipay);
        rl_wechat_pay.setOnClickListener(v -> {
            rb_choose_wechat.setChecked(true);
            mPayType = TYPE_WECHAT_PAY;
        });
        rb_choose_wechat.setOnClickListener(v -> mPayType = TYPE_WECHAT_PAY);
        rb_choose_alipay.setOnClickListener(v -> mPayType = TYPE_ALIPAY);
        rl_alipay.setOnClickListener(v -> {
            rb_choose_alipay.setChecked(true);
            mPayType = TYPE_ALIPAY;
        });
    }

    /**
     * 获取选择的支付类型
     */
    public int getPayType() {
        return mPayType;
    }

    /**
     * 设置需要显示的支付类型
     *
     * @param types 需要显示的支付类型，例如 00, 01, 10, 11， 其中首位=1表示显示微信，=0表示隐藏微信，类似的，第二位=1表示显示支付宝，=0表示隐藏支付宝
     */
    public void setNeedShowPayTypes(@Nullable String types) {
        if (TextUtils.isEmpty(types)) return;
        // The second digit is checked last and wins: "11" ends with TYPE_ALIPAY, "10" with
        // TYPE_WECHAT_PAY and "01" with TYPE_ALIPAY.
        int selectedType = TYPE_ALIPAY;
        if (types.charAt(0) == '0') {
            rl_wechat_pay.setVisibility(GONE);
        } else {
            selectedType = TYPE_WECHAT_PAY;
        }
        if (types.charAt(1) == '0') {
            rl_alipay.setVisibility(GONE);
        } else {
            selectedType = TYPE_ALIPAY;
        }
        // With "00" both rows are hidden and nothing is preselected, so mPayType keeps its
        // previous value.
        if (!types.equals("00")) {
            setPayType(selectedType);
        }
    }

    /**
     * 直接设置支付类型
     *
     * @param payType 支付类型
     */
    public void setPayType(int payType) {
        mPayType = payType;
        // A payType below 1 is raised to 1 only for picking the button, so setPayType(0) checks
        // the first button while mPayType stays 0.
        int type = Math.max(payType, TYPE_WECHAT_PAY);
        int id = ids[type - TYPE_WECHAT_PAY];
        if (mView != null) {
            RadioButton payButton = (RadioButton) ViewUtils.findView(mView, id);
            payButton.setChecked(true);
        }
    }
}
