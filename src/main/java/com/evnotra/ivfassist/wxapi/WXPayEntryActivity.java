/*
 * Receives WeChat payment results from the WeChat open SDK and passes them on inside the app. Each
 * incoming intent, from onCreate or onNewIntent, is handed to the same IWXAPI with this activity
 * as handler, and the SDK then calls onReq or onResp. A payment response closes the screen and
 * sends a local broadcast. The broadcast carries the error code, the error text, and the order
 * type and logid stored in PrefsUtil for that prepay id.
 */
package com.evnotra.ivfassist.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        // Relies on wxApi having been set in onCreate; setIntent above keeps getIntent returning
        // this newest intent.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Toast.makeText(this, req.transaction, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WeChatPay", "onPayFinish, errCode = " + resp.errCode);
        // Only responses of type 5 are cast to PayResp and broadcast; every other response is only
        // logged.
        if(resp.getType() == 5) {//支付
            broadcastPayResult((PayResp) resp);
        }
    }

    private void broadcastPayResult(PayResp resp) {
        // 收到支付结果通知, 关闭本页
        finish();

        // 发送广播, 通知支付结果
        String prepayId = resp.prepayId;
        int orderType = PrefsUtil.getLastWeChatPayOrderType(prepayId);
        String logid = PrefsUtil.getLastWeChatPayLogid(prepayId);
        // Receivers must register with LocalBroadcastManager for exactly this action string and
        // read these four extra keys.
        Intent intent = new Intent("com.evnotra.crazy.wxapi.WXPayEntryActivity.RECIVE");
        intent.putExtra("payErrCode", resp.errCode);
        intent.putExtra("payErrStr", resp.errStr);
        intent.putExtra("payFrom", orderType);
        intent.putExtra("logid", logid);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
