/*
 * Payment screen for a question to a doctor. launch packs the doctor name, full price, coupon
 * deduction, AskQuestionParam and image paths into an intent, and initViews reads them back to
 * fill the price rows. On submit the images are uploaded first. The amount in payAmountText then
 * decides between a paid order, sent through WeChat or Alipay according to the payment option, and
 * a free question submission. Picking a coupon (request code 1) recomputes the amount and stores
 * the coupon id in askParam, which both requests carry. Every success path ends in finishFlow;
 * WeChat results come back as a local broadcast to PayResultReceiver.
 */
package com.evnotra.ivfassist.ui.clinic.askdoctor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.PaymentOptionsBinding;
import app.util.ToastUtils;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.AskQuestionParam;
import com.evnotra.ivfassist.entity.AskQuestionResponse;
import com.evnotra.ivfassist.entity.Coupon;
import com.evnotra.ivfassist.http.ApiConfig;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.ViewBindingToolBarActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.util.ActivityStack;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.ImageUploadUtil;
import com.evnotra.ivfassist.util.pay.AlipayHelper;
import com.evnotra.ivfassist.util.pay.AlipayOrder;
import com.evnotra.ivfassist.util.pay.WXPayHelper;
import com.evnotra.ivfassist.util.pay.WXPreOrder;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.evnotra.ivfassist.widget.PaymentOptionView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayMoneyActivity extends ViewBindingToolBarActivity<PaymentOptionsBinding> implements View.OnClickListener {

    RelativeLayout bottomLayout;
    TextView payMoneyText;
    TextView payAmountText;

    RelativeLayout couponLayout;
    TextView couponText;

    RelativeLayout payOptionLayout;
    PaymentOptionView paymentOption;
    RelativeLayout detailRowLayout;
    RelativeLayout priceRowLayout;
    TextView titleView;
    TextView totalPriceView;
    TextView submitButton;

    private LoadingDialog loadingDialog;
    private PayResultReceiver payResultReceiver;
    private AskQuestionParam askParam;
    /**
     * Full price before any coupon, in the units displayed (yuan). Coupon denominations are
     * divided by 100 before being subtracted from it.
     */
    private float payMoney;
    /**
     * Local image paths to upload before paying. It may be empty.
     */
    private ArrayList imagePaths;

    public static void launch(Context context, String doctor_name, float pay_money, float coupon_pay_money, AskQuestionParam askParam, List images, boolean canNotUseCoupon) {
        Intent intent = new Intent(context, PayMoneyActivity.class);

        intent.putExtra("doctor_name", doctor_name);
        intent.putExtra("pay_money", pay_money);
        intent.putExtra("coupon_pay_money", coupon_pay_money);
        intent.putExtra("AskQuestionParam", askParam);
        intent.putExtra("canNotUseCoupon", canNotUseCoupon);
        // Null becomes an empty list and other lists are copied, so the extra is always an
        // ArrayList.
        intent.putStringArrayListExtra("images", images == null ? new ArrayList<>() : new ArrayList<>(images));

        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, String doctor_name, float pay_money, float coupon_pay_money, AskQuestionParam askParam, List images) {
        launch(context, doctor_name, pay_money, coupon_pay_money, askParam, images, false);
    }

    /**
     * Makes the same call as the overload above, with coupons allowed.
     */
    public static void launchWithoutFlag(Context context, String doctor_name, float pay_money, float coupon_pay_money, AskQuestionParam askParam, List images) {
        launch(context, doctor_name, pay_money, coupon_pay_money, askParam, images, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClick passes to CouponSelectActivity. On RESULT_OK the data
        // is expected to hold a "coupon" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Coupon coupon = (Coupon) data.getSerializableExtra("coupon");


            // Example: payMoney 29.9 and denomination 1000 give 29.9 - 10.0, so 19.9 is shown.
            float aFloat = new BigDecimal(payMoney - coupon.getDenomination() / 100f).setScale(2, RoundingMode.HALF_UP).floatValue();
            payMoneyText.setText("￥" + (aFloat >= 0 ? aFloat : 0) + "");
            payAmountText.setText("￥" + (aFloat >= 0 ? aFloat : 0) + "");
            // When the coupon exceeds the price, the deduction shown is the full price. For
            // example, payMoney 5.0 with denomination 1000 shows "已抵扣5.0元" and ￥0.
            couponText.setText("已抵扣" + (aFloat >= 0 ? coupon.getDenomination() / 100f : payMoney) + "元");

            // Later requests read the coupon id from askParam, so the chosen coupon travels with
            // the order or question.
            askParam.setuCoupon_id(coupon.getUser_couponID());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_coupon) {
            // The price is passed in hundredths, and the int cast truncates toward zero. The
            // current coupon id is passed too.
            CouponSelectActivity.launchForResult(this, askParam.getDoctor_id(), (int) (payMoney * 100), askParam.getuCoupon_id(), 1);
        } else if (id == R.id.tv_submit) {
            uploadImagesAndPay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
    }

    private void uploadImagesAndPay() {
        // This is disabled against repeated taps. It is enabled again when the upload, the order
        // request, the free submit or the payment fails.
        submitButton.setEnabled(false);
        // Null paths become an empty list, so the upload step always runs before paying.
        ImageUploadUtil.uploadImages(imagePaths == null ? Collections.emptyList() : imagePaths, false)
                .subscribe(new ResponseObserver<ArrayList<String>>() {
                    @Override
                    public void onNext(ArrayList<String> result) {
                        //上传成功
                        String imgsStr = TextUtils.join(",", result);
                        // The amount comes from the displayed text minus its leading ￥. "￥19.9"
                        // leads to pay, while "￥0.0" leads to a free submission. An empty amount
                        // does neither, and the button stays disabled.
                        String amount = payAmountText.getText().toString().substring(1);
                        if (!TextUtils.isEmpty(amount)) {
                            if (Float.parseFloat(amount) > 0) {
                                pay(imgsStr);
                            } else {
                                submitQuestion(imgsStr);
                            }
                        }
                        super.onNext(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        submitButton.setEnabled(true);
                        ToastUtils.postShort("发送图片失败,请检查网络");
                    }
                });
    }

    private void submitQuestion(String imgStr) {
        // Uploaded image URLs are stored comma-joined on askParam.
        askParam.setImg(imgStr);
        TServerImpl.askQuestion(this, askParam.toAskParam())
                .compose(new LoadingTransformer<>(PayMoneyActivity.this))
                .subscribe(new ResponseObserver<AskQuestionResponse>() {

                    void handleResponse(AskQuestionResponse response) {
                        // A positive question id means the question was created. Any other id
                        // re-enables the button so the user can retry.
                        if (response.getQuestion_id() > 0) {
                            finishFlow();
                        } else {
                            submitButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNext(AskQuestionResponse askQuestionResponse) {
                        handleResponse(askQuestionResponse);
                        super.onNext(askQuestionResponse);
                    }
                });
    }

    /**
     * Finishes this screen and the earlier ask-info and doctor-choice screens by name, then opens
     * the result page. It is reached from a free submission, from Alipay success and from WeChat
     * success.
     */
    public void finishFlow() {
        finish();
        ActivityStack.getInstance().finishActivityByName("AskInfoActivity");
        ActivityStack.getInstance().finishActivityByName("ChooseDoctorActivity");
        CommonActivity.openLink(this, ApiConfig.ASK_DOCTOR_RESULT_URL);
    }

    /**
     * Only code 1 counts as success. Any other code re-enables the button and shows msg.
     */
    private void handlePayResult(int code, String msg) {
        if (code == 1) {
            finishFlow();
        } else {
            submitButton.setEnabled(true);
            ToastUtils.postShort(msg);
        }
    }

    private void pay(String imgStr) {
        // Type 1 is WeChat, which initViews selects by default, and type 2 is Alipay.
        int payType = paymentOption.getPayType();
        switch (payType) {
            case 1:
                payByWechat(imgStr);
                break;
            case 2:
                payByAlipay(imgStr);
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(String imgsStr) {
        // The dialog covers the order request and is dismissed in onComplete.
        DialogHelper.showSafely(loadingDialog);
        TServerImpl.postAliPay(getApplicationContext(), buildPayParam(imgsStr))
                .subscribe(new ResponseObserver<AlipayOrder>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogHelper.dismissSafely(loadingDialog);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        submitButton.setEnabled(true);
                    }

                    @Override
                    public void onNext(AlipayOrder alipayOrder) {
                        // The Alipay outcome comes back through this listener. The confirming case
                        // only shows a toast and leaves the button disabled.
                        AlipayHelper helper = new AlipayHelper(PayMoneyActivity.this);
                        helper.setOnAlipayResultListener(new AlipayHelper.OnAlipayResultListener() {
                            @Override
                            public void payConfirming() {
                                ToastUtils.postShort("支付结果确认中...");
                            }

                            @Override
                            public void payFailed() {
                                handlePayResult(0, "支付失败");
                            }

                            @Override
                            public void paySuccess() {
                                handlePayResult(1, "");
                            }
                        });
                        helper.pay(alipayOrder);
                        super.onNext(alipayOrder);
                    }
                });
    }

    /**
     * 微信支付
     */
    private void payByWechat(String imgsStr) {
        DialogHelper.showSafely(loadingDialog);
        TServerImpl.postWxPay(this, buildPayParam(imgsStr))
                .subscribe(new ResponseObserver<WXPreOrder>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogHelper.dismissSafely(loadingDialog);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        submitButton.setEnabled(true);
                    }

                    @Override
                    public void onNext(WXPreOrder wxPreOrder) {
                        // The WeChat outcome is not returned here. It arrives as a local
                        // broadcast, and 4 is the payFrom value PayResultReceiver requires.
                        new WXPayHelper(PayMoneyActivity.this).pay(wxPreOrder, 4);
                        super.onNext(wxPreOrder);
                    }
                });
    }

    private String buildPayParam(String imgsStr) {
        // The image URLs must be on askParam before it is serialized into the pay parameters.
        askParam.setImg(imgsStr);
        return askParam.toPayParam();
    }

    public void initViews() {
        totalPriceView = getBinding().tvTotalPrice;
        priceRowLayout = getBinding().rlPrice;
        titleView = getBinding().tvTitle;
        detailRowLayout = getBinding().rlDetail;
        payOptionLayout = getBinding().rlPayOption;
        couponText = getBinding().tvCoupon;
        couponLayout = getBinding().rlCoupon;
        payMoneyText = getBinding().tvPayMoney;
        bottomLayout = getBinding().rlBottom;
        paymentOption = getBinding().paymentOption;
        payAmountText = getBinding().tvPayAmount;

        submitButton = getBinding().tvSubmit;

        askParam = (AskQuestionParam) getIntent().getSerializableExtra("AskQuestionParam");
        imagePaths = getIntent().getStringArrayListExtra("images");
        final String doctor_name = getIntent().getStringExtra("doctor_name");
        // Defaults to 0 when the extra is missing.
        payMoney = getIntent().getFloatExtra("pay_money", 0);
        final float coupon_pay_money = getIntent().getFloatExtra("coupon_pay_money", 0);

        setTopBarTitle("付款");

        totalPriceView.setText("￥" + payMoney);
        titleView.setText("图文咨询-" + doctor_name);

        // When coupons cannot be used, the coupon row is disabled so that no coupon can be picked.
        if (getIntent().getBooleanExtra("canNotUseCoupon", false)) {
            couponText.setText("无法使用问诊券");
            couponText.setTextColor(ContextCompat.getColor(this, R.color.bz_theme_main));
            couponText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            couponLayout.setEnabled(false);
        } else {
            // This extra is already in yuan and is shown as given, unlike the coupon denominations
            // handled in onActivityResult.
            couponText.setText("已抵扣" + coupon_pay_money + "元");
        }

        // Initial payable amount, for example 29.9 - 10.0 = 19.9. uploadImagesAndPay later reads
        // it back from payAmountText.
        float aFloat = new BigDecimal(payMoney - coupon_pay_money).setScale(2, RoundingMode.HALF_UP).floatValue();
        payMoneyText.setText("￥" + aFloat);
        payAmountText.setText("￥" + aFloat);

        couponLayout.setOnClickListener(this);
        paymentOption.setPayType(1);
        submitButton.setOnClickListener(this);

        loadingDialog = DialogHelper.createDialog(this, null);
        // Registers only once, even if initViews runs again. The action matches the one WeChat
        // results are broadcast on.
        if (payResultReceiver == null) {
            payResultReceiver = new PayResultReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver,
                    new IntentFilter("com.evnotra.crazy.wxapi.WXPayEntryActivity.RECIVE"));
        }
    }


    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The default -5 matches none of the branches below, so a broadcast without a code is
            // ignored.
            int payErrCode = intent.getIntExtra("payErrCode", -5);
            String payErrStr = intent.getStringExtra("payErrStr");
            int payFrom = intent.getIntExtra("payFrom", 0);
            // Only broadcasts tagged 4, the value payByWechat passes, are handled. Other tags
            // return early.
            if (payFrom != 4) return;
            // 0 means success, -2 means the user cancelled and -1 means a pay error. Any other
            // code is ignored, and the button stays disabled.
            if (payErrCode == 0) {//支付成功
                handlePayResult(1, "");
            } else if (payErrCode == -2) {//用户取消
                handlePayResult(0, "用户取消!");
            } else if (payErrCode == -1) {//支付错误
                handlePayResult(0, payErrStr);
            }
        }
    }
}
