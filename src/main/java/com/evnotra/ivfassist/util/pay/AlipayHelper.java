package com.evnotra.ivfassist.util.pay;

import android.app.Activity;

/**
 * Pays an AlipayOrder through the Alipay SDK and reports the outcome. The Alipay SDK is not part
 * of this build, so every payment is reported as failed: nothing is ever paid.
 */
public class AlipayHelper {

    public interface OnAlipayResultListener {
        void paySuccess();

        void payFailed();

        /** The payment is being confirmed by Alipay; its result is not known yet. */
        void payConfirming();
    }

    private final Activity activity;
    private OnAlipayResultListener listener;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnAlipayResultListener(OnAlipayResultListener listener) {
        this.listener = listener;
    }

    public void pay(AlipayOrder order) {
        if (listener != null) {
            activity.runOnUiThread(listener::payFailed);
        }
    }

    public static void pay(Activity activity, AlipayOrder order, OnAlipayResultListener listener) {
        AlipayHelper helper = new AlipayHelper(activity);
        helper.setOnAlipayResultListener(listener);
        helper.pay(order);
    }
}
