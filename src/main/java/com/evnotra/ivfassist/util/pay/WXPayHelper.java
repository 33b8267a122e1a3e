package com.evnotra.ivfassist.util.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.util.PrefsUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat Pay request for a prepay order. WeChat answers in WXPayEntryActivity, which
 * broadcasts the result with the order type (payFrom) and log id saved here under the prepay id.
 * When WeChat cannot be reached the same broadcast reports the failure at once.
 */
public class WXPayHelper {

    /** The action of the local broadcast that carries a WeChat Pay result. */
    public static final String ACTION_PAY_RESULT = "com.evnotra.crazy.wxapi.WXPayEntryActivity.RECIVE";

    private final Activity activity;

    public WXPayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param payFrom the screen that pays; the result broadcast carries it back
     */
    public void pay(WXPreOrder order, int payFrom) {
        PrefsUtil.setLastWeChatPayOrderTypeAndTradeNo(payFrom, order.prepayid);
        PrefsUtil.setLastWeChatPayLogidAndTradeNo(order.logid, order.prepayid);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appid);
        boolean sent = false;
        if (api.isWXAppInstalled()) {
            api.registerApp(order.appid);
            PayReq req = new PayReq();
            req.appId = order.appid;
            req.partnerId = order.partnerid;
            req.prepayId = order.prepayid;
            req.nonceStr = order.noncestr;
            req.timeStamp = order.timestamp;
            req.packageValue = order.packageValue;
            req.sign = order.sign;
            sent = api.sendReq(req);
        }
        if (!sent) {
            Intent intent = new Intent(ACTION_PAY_RESULT);
            intent.putExtra("payErrCode", -1);
            intent.putExtra("payErrStr", "无法打开微信支付");
            intent.putExtra("payFrom", payFrom);
            intent.putExtra("logid", order.logid);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
    }
}
