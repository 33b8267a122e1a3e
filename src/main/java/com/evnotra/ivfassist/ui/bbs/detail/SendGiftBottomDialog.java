/*
 * Bottom sheet that lets the user pay for a gift on a post through Alipay or WeChat Pay, then
 * shows a success or failure dialog. show() packs the post id and gift into fragment arguments.
 * onViewCreated reads them back, fills the header, wires the close and pay buttons and registers a
 * local broadcast receiver. Each pay click builds a JSON body from tid and gift id, requests an
 * order from the server behind a loading indicator, and hands the order to the matching payment
 * helper. Alipay results arrive through a listener and WeChat results through the broadcast; both
 * end in showResultDialog, which closes this sheet first.
 */
package com.evnotra.ivfassist.ui.bbs.detail;

import com.evnotra.ivfassist.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.DetailHeaderBinding;
import app.media.GlideApp;
import app.util.BeanConverter;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.evnotra.ivfassist.entity.PostGiftsInfo;
import com.evnotra.ivfassist.http.LoadingTransformer;
import com.evnotra.ivfassist.http.TServerImpl;
import com.evnotra.ivfassist.util.DialogHelper;
import com.evnotra.ivfassist.util.Tools;
import com.evnotra.ivfassist.util.pay.AlipayHelper;
import com.evnotra.ivfassist.util.pay.AlipayOrder;
import com.evnotra.ivfassist.util.pay.WXPreOrder;
import com.evnotra.ivfassist.util.pay.WXPayHelper;
import com.evnotra.ivfassist.widget.dialog.BaseBottomDialogFragment;
import com.evnotra.ivfassist.widget.dialog.CommonDialogFragment;
import com.evnotra.lib.bznettools.BaseObserver;

public class SendGiftBottomDialog extends BaseBottomDialogFragment {
    /**
     * A tid of 0 or a null gift means the arguments were missing, and buildRewardParams then
     * refuses to build a request.
     */
    private int tid;
    private PostGiftsInfo.GiftBean gift;
    /**
     * Registered in onViewCreated and unregistered in onDestroyView; the two calls must stay
     * paired.
     */
    private PayResultReceiver payResultReceiver;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, so all state
     * travels in the arguments Bundle instead.
     */
    public SendGiftBottomDialog() {

    }

    @Nullable
    private String buildRewardParams() {
        // Returns null unless both tid and gift are set, which turns both pay clicks into no-ops.
        // For example, tid 15 with gift id 7 serialises a map holding tid 15 and gift_id 7.
        if (tid != 0 && gift != null) {
            SimpleArrayMap<String, Object> params = new ArrayMap<>();
            params.put("tid", tid);
            params.put("gift_id", gift.id);
            return BeanConverter.toJson(params);
        }
        return null;
    }

    private void onCancelClick(View v) {
        dismissDialog();
    }

    public static void show(@NonNull FragmentManager fragmentManager, int tid, PostGiftsInfo.GiftBean gift) {
        SendGiftBottomDialog sendGiftBottomDialog = new SendGiftBottomDialog();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onViewCreated.
        bundle.putInt("key_TID", tid);
        bundle.putSerializable("key_gift", gift);
        sendGiftBottomDialog.setArguments(bundle);
        Tools.showDialogWithManager(fragmentManager, sendGiftBottomDialog, "sendGift");
    }

    private void showResultDialog(int statusCode, String msg) {
        // dismissAllowingStateLoss does not throw if state has already been saved, which can
        // happen when a payment result arrives while the app is in the background.
        dismissAllowingStateLoss();

        CommonDialogFragment dialogFragment;
        // Only status 1 counts as delivered. Any other code shows the failure dialog with msg as
        // its text.
        if (statusCode == 1) {
            dialogFragment = new CommonDialogFragment()
                    .setTitle("礼物已送出")
                    .setMessage("对方已收到你的礼物")
                    .setIconResource(R.drawable.community_gift_sent)
                    .setConfirmButton("确定", null);
        } else {
            dialogFragment = new CommonDialogFragment()
                    .setTitle("礼物没有送达")
                    .setMessage(msg)
                    .setIconResource(R.drawable.community_gift_failed)
                    .setConfirmButton("确定", null);
        }
        // The dialog goes into the activity's fragment manager, so it stays on screen after this
        // sheet is gone.
        DialogHelper.addFragment(getActivity().getSupportFragmentManager(), dialogFragment, "cdf");
    }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        dismiss();
    }


    /**
     * 使用支付宝支付
     */
    public void onAlipayClick(View v) {
        String params = buildRewardParams();
        // Empty params means tid or gift is missing, so the click does nothing.
        if (!TextUtils.isEmpty(params)) {
            TServerImpl.unifiedAliPay2(v.getContext(),
                    "ivf_reward", gift.amount, "common_ali", null, params)
                    .compose(new LoadingTransformer(getActivity()))
                    .subscribe(new BaseObserver<AlipayOrder>() {
                        @Override
                        public void onNext(AlipayOrder order) {
                            // Once the server returns an order, Alipay is started. Success maps to
                            // status 1 and failure to 0, while the confirming state only shows a
                            // toast and leaves the sheet open.
                            AlipayHelper alipayHelper = new AlipayHelper(getActivity());
                            alipayHelper.setOnAlipayResultListener(new AlipayHelper.OnAlipayResultListener() {
                                @Override
                                public void payConfirming() {
                                    ToastUtils.postShort("支付结果确认中...");
                                }

                                @Override
                                public void payFailed() {
                                    showPayResult(SendGiftBottomDialog.this, 0, "支付失败");
                                }

                                @Override
                                public void paySuccess() {
                                    showPayResult(SendGiftBottomDialog.this, 1, "");
                                }
                            });
                            alipayHelper.pay(order);
                            super.onNext(order);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // A failed order request shows the failure dialog with the server's
                            // message.
                            showResultDialog(0, msg);
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.send_gift_bottom_dialog, container);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onViewCreated, so no receiver outlives the view.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // In the binding, imageView2, textView1 and textView2 hold the gift icon, name and price.
        // imageView1 closes the sheet, centerTextView2 starts WeChat Pay and centerTextView1
        // starts Alipay.
        DetailHeaderBinding headerView = DetailHeaderBinding.bind(view);

        Bundle arguments = getArguments();
        // Missing arguments give tid 0 and a null gift. That leaves the header blank and makes
        // both pay buttons no-ops.
        this.tid = arguments != null ? arguments.getInt("key_TID") : 0;
        this.gift = arguments != null ? (PostGiftsInfo.GiftBean) arguments.getSerializable("key_gift") : null;
        if (gift != null) {
            GlideApp.with(view)
                    .load(gift.icon)
                    .placeholder(R.drawable.core_img_placeholder_rect)
                    .into(headerView.imageView2);

            headerView.textView1.setText(gift.gift_name);
            headerView.textView2.setText(StringUtils.formatMoney(gift.amount));
        }
        headerView.imageView1.setOnClickListener(v -> onCancelClick(v));
        headerView.centerTextView2.setOnClickListener(this::onWxPayClick);
        headerView.centerTextView1.setOnClickListener(this::onAlipayClick);
        payResultReceiver = new PayResultReceiver();
        // Receives the WeChat payment result broadcast. The receiver acts only on intents whose
        // payFrom is 4.
        LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(payResultReceiver, new IntentFilter("com.evnotra.crazy.wxapi.WXPayEntryActivity.RECIVE"));
    }

    /**
     * 微信支付
     */
    public void onWxPayClick(View view) {

        String params = buildRewardParams();
        if (!TextUtils.isEmpty(params)) {
            TServerImpl.unifiedWechatPay2(view.getContext(), "ivf_reward", gift.amount, "ivf_app_wx", null, params)
                    .compose(new LoadingTransformer(getActivity()))
                    .subscribe(new BaseObserver<WXPreOrder>() {
                        @Override
                        public void onNext(WXPreOrder wxPreOrder) {

                            WXPayHelper wxPayHelper = new WXPayHelper(getActivity());
                            // The 4 passed here is the value PayResultReceiver checks in payFrom
                            // to recognise this dialog's payments.
                            wxPayHelper.pay(wxPreOrder, 4);

                            super.onNext(wxPreOrder);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            showResultDialog(0, msg);
                        }
                    });
        }
    }

    private static void showPayResult(SendGiftBottomDialog sg, int statusCode, String msg) {
        sg.showResultDialog(statusCode, msg);
    }

    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing payErrCode reads as -5, which matches no branch, so nothing happens.
            int errCode = intent.getIntExtra("payErrCode", -5);
            String errStr = intent.getStringExtra("payErrStr");
            int payFrom = intent.getIntExtra("payFrom", 0);
            intent.getStringExtra("logid");
            // Ignores results of WeChat payments started with any other payFrom value.
            if (payFrom != 4) return;
            // An errCode of 0 means success. An errCode of -2 means the user cancelled, which
            // shows a toast and then the failure dialog. An errCode of -1 shows the failure dialog
            // with errStr. Any other code is ignored.
            if (errCode == 0) {
                showPayResult(SendGiftBottomDialog.this, 1, "");
            } else if (errCode == -2) {
                ToastUtils.postShort("用户取消!");
                showPayResult(SendGiftBottomDialog.this, 0, "用户取消");
            } else if (errCode == -1) {
                showPayResult(SendGiftBottomDialog.this, 0, errStr);
            }
        }
    }
}
