/*
 * Shows and manages one callback reservation for an IVF service, chosen by the reserve type and
 * service id passed to start. onCreate shows the phone form at once, then loadOrderInfo asks the
 * server for the existing reservation. Every server reply, submit result or cancel passes through
 * showOrderInfo, which stores it in orderInfo and swaps the two panels. cancelOrder needs that
 * stored reservation for its id. The WeChat and phone buttons read contact details from the
 * application's Config, not from the reservation.
 */
package com.evnotra.ivfassist.ui.clinic;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.entity.Config;
import com.evnotra.ivfassist.entity.TestTubeOrderInfo;
import com.evnotra.ivfassist.http.ResponseObserver;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.ui.base.SimpleBaseActivity;
import com.evnotra.ivfassist.util.Tools;
import com.google.gson.JsonElement;

import app.util.ToastUtils;

/**
 * 预约咨询: leave a phone number for a consultant to call back about one IVF service, or see and
 * cancel the reservation already left; the consultant can also be reached by WeChat or phone.
 * Views are bound by TestTubeOrderActivity_ViewBinding.
 */
public class TestTubeOrderActivity extends SimpleBaseActivity {

    /**
     * Intent extra keys written by start and read back in onCreate.
     */
    private static final String KEY_RESERVE_TYPE = "reserve_type";
    private static final String KEY_SERVICE_ID = "service_id";

    TextView tvTitle;
    EditText etPhone;
    Button btnSubmit;
    LinearLayout llHasphone;
    TextView tvDisplayInfo;
    TextView tvCancel;
    LinearLayout llNophone;
    Button btnWechat;

    /**
     * Filled once in onCreate from the intent; both are sent with every load and submit request.
     */
    private int reserveType;
    private int serviceId;
    /**
     * Last reservation given to showOrderInfo; null before the server answers and after a cancel.
     */
    private TestTubeOrderInfo orderInfo;

    public static void start(Activity activity, int reserveType, int serviceId) {
        Intent intent = new Intent(activity, TestTubeOrderActivity.class);
        intent.putExtra(KEY_RESERVE_TYPE, reserveType);
        intent.putExtra(KEY_SERVICE_ID, serviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResouce() {
        return R.layout.a_test_tube_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2 and 0 are used when the extras are absent, so the screen still opens when started
        // without start.
        reserveType = getIntent().getIntExtra(KEY_RESERVE_TYPE, 2);
        serviceId = getIntent().getIntExtra(KEY_SERVICE_ID, 0);
        setTopBarTitle("预约咨询");
        tvTitle.setText("留下手机号，顾问将尽快与您联系");
        tvCancel.setOnClickListener(v -> cancelOrder());
        // Shows the phone form right away so the screen is usable before loadOrderInfo's reply
        // arrives.
        showOrderInfo(null);
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        TServerImpl.getTestTubeOrderInfo2(this, reserveType, serviceId)
                .subscribe(new ResponseObserver<TestTubeOrderInfo>() {
                    @Override
                    public void onNext(TestTubeOrderInfo info) {
                        super.onNext(info);
                        showOrderInfo(info);
                    }
                });
    }

    /**
     * A reservation with a phone shows its text and the cancel button; otherwise the phone form.
     */
    private void showOrderInfo(TestTubeOrderInfo info) {
        orderInfo = info;
        boolean hasPhone = info != null && !TextUtils.isEmpty(info.phone);
        llHasphone.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        llNophone.setVisibility(hasPhone ? View.GONE : View.VISIBLE);
        if (hasPhone) {
            // A reservation without its own content text falls back to a line built from the
            // phone.
            tvDisplayInfo.setText(TextUtils.isEmpty(info.content) ? "已预约，预留手机号 " + info.phone : info.content);
        }
    }

    void submitOrderInfo() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked: any trimmed input of exactly 11 characters is sent, anything
        // else only shows the toast.
        if (phone.length() != 11) {
            ToastUtils.postShort("请输入正确的手机号");
            return;
        }
        // Disabled until onFinal so repeated taps cannot send the reservation twice; onFinal
        // enables it again whatever the outcome.
        btnSubmit.setEnabled(false);
        // The content argument is an empty string, and serviceId comes before reserveType here,
        // the reverse of the load request.
        TServerImpl.submitTestTubeOrderInfo2(getApplicationContext(), serviceId, reserveType, "", phone)
                .subscribe(new ResponseObserver<TestTubeOrderInfo>() {
                    @Override
                    public void onNext(TestTubeOrderInfo info) {
                        super.onNext(info);
                        ToastUtils.postShort("预约成功，顾问将尽快与您联系");
                        // If the reply carries no phone, the typed one is filled in so
                        // showOrderInfo treats it as a reservation and shows the reserved panel
                        // instead of the form.
                        if (TextUtils.isEmpty(info.phone)) {
                            info.phone = phone;
                        }
                        showOrderInfo(info);
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        btnSubmit.setEnabled(true);
                    }
                });
    }

    private void cancelOrder() {
        // Nothing can be cancelled until a reservation has been loaded or submitted, because its
        // id is needed for the request.
        if (orderInfo == null) {
            return;
        }
        TServerImpl.cancelTestTube2(this, orderInfo.id, true)
                .subscribe(new ResponseObserver<JsonElement>() {
                    @Override
                    public void onNext(JsonElement element) {
                        super.onNext(element);
                        ToastUtils.postShort("已取消预约");
                        // Back to the empty form; orderInfo becomes null as well.
                        showOrderInfo(null);
                    }
                });
    }

    void onBtnWechatClicked(View v) {
        Config config = IvfApplication.getInstance().getConfig();
        // A missing config or id gives an empty string, which is still copied.
        String wechat = config == null || config.wechat == null ? "" : config.wechat;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // The id is both the clip label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(wechat, wechat));
        ToastUtils.postShort("已复制官方微信号，即将进入微信");
        v.postDelayed(() -> Tools.openUrl(this, "weixin://", () -> ToastUtils.postShort("没有安装微信")), 2000);
    }

    void onBtnPhoneClicked() {
        Config config = IvfApplication.getInstance().getConfig();
        String phone = config == null || config.phone == null ? "" : config.phone;
        Tools.openUrl(this, "tel://" + phone, () -> ToastUtils.postShort("没有找到打电话app"));
    }
}
