/*
 * Runs an order checkout screen: the launch extras are copied into fields, the price, name and
 * detail are shown, and the pay button starts either the Alipay or the WX flow for orderItems.
 * Each flow first asks TServerImpl for a server-side order, then hands it to its helper. Alipay
 * results arrive through a listener, while WX results arrive as a local broadcast caught by
 * PayResultReceiver. Both paths end in finishWithResult, which returns the outcome to the calling
 * activity.
 */
package com.evnotra.ivfassist.ui.other;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.SimpleToolBarActivity;
import com.evnotra.ivfassist.util.pay.AlipayHelper;
import com.evnotra.ivfassist.util.pay.AlipayOrder;
import com.evnotra.ivfassist.util.pay.WXPayHelper;
import com.evnotra.ivfassist.util.pay.WXPreOrder;
import com.evnotra.ivfassist.widget.PaymentOptionView;

import app.util.StringUtils;
import app.util.ToastUtils;

public class CommonPayActivity extends SimpleToolBarActivity {

    /**
     * Filled only by readOrderExtras. orderPrice is in cents, and orderItems is the payload posted
     * to the server for either pay type.
     */
    private String orderType;
    private int orderPrice;
    private String orderName;
    private String orderDetail;
    private String orderItems;

    private PayResultReceiver payResultReceiver;

    /**
     * Receives WX pay outcomes from a local broadcast. It is registered in onCreate and
     * unregistered in onDestroy, so results are handled only while this screen exists.
     */
    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When the extra is missing, the value defaults to -5, which matches none of the
            // branches below and so leaves the screen open.
            int code = intent.getIntExtra("payErrCode", -5);// code支付结果： 成功为0  取消为-2
            String errMsg = intent.getStringExtra("payErrStr");// 错误提示
            int payFrom = intent.getIntExtra("payFrom", 0);// 支付来源 微信4
            String logID = intent.getStringExtra("logid");

            // 4 is the value startWeChatPay passes to WXPayHelper.pay, so only broadcasts from
            // that flow are acted on. Codes other than 0, -2 and -1 are ignored.
            if (payFrom == 4) {
                if (code == 0) {
                    finishWithResult(1, "", logID);
                } else if (code == -2) {
                    ToastUtils.postShort("用户取消!");
                    finishWithResult(0, "用户取消", logID);
                } else if (code == -1) {
                    finishWithResult(0, errMsg, logID);
                }
            }
        }
    }

    /**
     * The caller receives the result in onActivityResult under request code 1274. The result
     * intent carries key_pay_result, key_pay_MSG and key_pay_log_id.
     */
    public static void launch(Activity activity, String orderType, int orderPrice,
                              String orderName, String orderDetail, String orderItems) {
        Intent intent = new Intent(activity, CommonPayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderPrice", orderPrice);
        intent.putExtra("orderName", orderName);
        intent.putExtra("orderDetail", orderDetail);
        intent.putExtra("orderItems", orderItems);
        activity.startActivityForResult(intent, 1274);
    }

    public void initUI() {
        setTopBarTitle("订单支付");

        ((TextView) findViewById(R.id.tvPrice)).setText(buildPriceText(orderPrice));
        ((TextView) findViewById(R.id.tvName)).setText(orderName);
        ((TextView) findViewById(R.id.tvDetail)).setText(orderDetail); // 可能为空

        PaymentOptionView paymentOptionView = findViewById(R.id.option);
        // A non-empty orderType limits which pay types the option view offers. Otherwise type 2 is
        // preselected, and payByType maps type 2 to Alipay.
        if (!TextUtils.isEmpty(orderType)) {
            paymentOptionView.setNeedShowPayTypes(orderType);
        } else {
            paymentOptionView.setPayType(2);
        }
        Button btnSubmit = findViewById(R.id.btnSubmit);
        // The price is divided as a double, so 1200 cents shows as "12.0" and 1205 shows as
        // "12.05".
        btnSubmit.setText("确认支付￥" + (orderPrice / 100.0));
        btnSubmit.setOnClickListener(v -> onPayClick(paymentOptionView, v));
    }

    /**
     * Splits a cent amount into three sized spans. For 1205 this gives "￥" at 12sp, "12" at 20sp
     * and ".05" at 12sp.
     */
    private CharSequence buildPriceText(int priceWithCent) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(StringUtils.applySpans("￥", new AbsoluteSizeSpan(12, true)));
        sb.append(StringUtils.applySpans(priceWithCent / 100 + "", new AbsoluteSizeSpan(20, true)));
        // A remainder below 10 is zero-padded so that 5 cents reads ".05" and not ".5".
        int cent = priceWithCent % 100;
        sb.append(StringUtils.applySpans("." + (cent < 10 ? "0" + cent : cent + ""), new AbsoluteSizeSpan(12, true)));
        return sb;
    }

    /**
     * Must run before initUI, which reads these fields to fill the views.
     */
    private void readOrderExtras() {
        orderType = getIntent().getStringExtra("orderType");
        orderPrice = getIntent().getIntExtra("orderPrice", 0);
        orderName = getIntent().getStringExtra("orderName");
        orderDetail = getIntent().getStringExtra("orderDetail");
        orderItems = getIntent().getStringExtra("orderItems");
    }

    private void onPayClick(PaymentOptionView paymentOptionView, View v) {
        payByType(paymentOptionView.getPayType());
    }

    /**
     * 跳转到在线支付
     *
     * @param type 支付类型
     */
    private void payByType(int type) {
        // Only types 1 and 2 start a payment; any other value makes the click do nothing.
        switch (type) {
            case 2:
                startAlipayPay();
                break;
            case 1:
                startWeChatPay();
                break;
        }
    }

    /**
     * 调用支付宝支付流程
     */
    private void startAlipayPay() {
        // Posts orderItems to get an AlipayOrder, then runs the helper with it. Its logid is
        // returned with both success and failure.
        TServerImpl.postAliPay(this, orderItems).subscribe(new ResponseObserver<AlipayOrder>() {
            @Override
            public void onNext(AlipayOrder order) {
                handleAlipayOrder(order);
                super.onNext(order);
            }

            private void handleAlipayOrder(final AlipayOrder order) {
                AlipayHelper alipayHelper = new AlipayHelper(CommonPayActivity.this);
                alipayHelper.setOnAlipayResultListener(new AlipayHelper.OnAlipayResultListener() {

                    @Override
                    public void paySuccess() {
                        finishWithResult(1, "", order.logid);
                    }

                    @Override
                    public void payFailed() {
                        finishWithResult(0, "支付失败", order.logid);
                    }

                    @Override
                    public void payConfirming() {
                        // Only a toast is shown here; the screen stays open and no result is set.
                        ToastUtils.postShort("支付结果确认中...");
                    }
                });
                alipayHelper.pay(order);
            }
        });
    }

    /**
     * 调用微信支付流程
     */
    private void startWeChatPay() {
        // Posts orderItems to get a WX pre-order. The result does not come back here but through
        // PayResultReceiver.
        TServerImpl.postWxPay(this, orderItems).subscribe(new ResponseObserver<WXPreOrder>() {
            @Override
            public void onNext(WXPreOrder wxPreOrder) {
                new WXPayHelper(CommonPayActivity.this).pay(wxPreOrder, 4);
                super.onNext(wxPreOrder);
            }
        });
    }

    /**
     * 统一回传给前一个Activity
     *
     * @param resultCode 1 成功, 0 失败或取消
     * @param message    错误信息
     * @param logID      支付记录ID
     */
    private void finishWithResult(int resultCode, String message, String logID) {
        Intent intent = new Intent();
        intent.putExtra("key_pay_result", resultCode);
        intent.putExtra("key_pay_MSG", message);
        intent.putExtra("key_pay_log_id", logID);
        // RESULT_OK is set even when the payment fails or is cancelled, so callers must read
        // key_pay_result (1 for success, 0 otherwise) to learn the outcome.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readOrderExtras();

        initUI();

        payResultReceiver = new PayResultReceiver();
        // The action string must match the one the WX result broadcast is sent with, or
        // PayResultReceiver never fires.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("com.evnotra.crazy.wxapi.WXPayEntryActivity.RECIVE"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver cannot call finishWithResult
        // after the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }
}
