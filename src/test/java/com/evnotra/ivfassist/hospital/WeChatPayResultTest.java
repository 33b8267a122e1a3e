/*
 * Drives a unified-pay request from a web page through the pay screen and the WeChat result
 * screen, then checks what the app broadcasts and what the server stored. The test signs in and
 * counts the user's existing pay_orders rows, so the new order is the row at that index once
 * paying is confirmed with the WeChat channel. A local-broadcast receiver is registered before
 * WXPayEntryActivity is built from a simulated WeChat callback intent, because that screen
 * announces the result while it is set up.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnotra.ivfassist.util.WebUrlHandler;
import com.evnotra.ivfassist.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatPayResultTest {

    /** WeChat's answer to a prepay order, sent back the way WeChat calls the app: the user left it unpaid. */
    private static Intent weChatAnswers(String prepayId) {
        PayResp resp = new PayResp();
        // The same -2 must come back as payErrCode in the broadcast, so the result screen passes
        // the code through unchanged.
        resp.errCode = -2;
        // The caller builds this from the server row, so order 17 gives "prepay-17".
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Under Robolectric, send only records the activity start on the application, so the next
        // line takes that intent back instead of launching anything.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theResultScreenReportsTheWebOrderUnpaid() {
        ReplacementServer server = HospitalFlow.signIn();
        // The count before paying is the index the new order takes in the same list afterwards;
        // for example, 3 earlier orders put the new one at index 3.
        int orders = mine(server, "pay_orders", "uid").size();
        Activity web = hostActivity();
        // An orderPrice of 990 appears as ￥9.9 on the confirm button clicked below.
        WebUrlHandler.handleUrl(web, null, "bzinner://{\"type\":\"goToUnifiedPay\",\"orderPrice\":990,\"orderName\":\"好孕符\","
                + "\"orderItems\":{\"goods_id\":8,\"quantity\":1}}");
        Activity pay = startNextActivity(web);
        clickText(pay, "微信支付");
        clickText(pay, "确认支付￥9.9");
        // Waiting for the pay screen to finish means the order request has been made before the
        // server row is read.
        waitUntil("the page told", pay::isFinishing);
        JsonObject order = mine(server, "pay_orders", "uid").get(orders).getAsJsonObject();

        Intent[] told = new Intent[1];
        // If this receiver were registered after the result screen is built, it would miss the
        // broadcast sent during setup.
        LocalBroadcastManager.getInstance(web).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                told[0] = intent;
            }
        }, new IntentFilter("com.evnotra.crazy.wxapi.WXPayEntryActivity.RECIVE"));
        Activity result = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswers("prepay-" + order.get("id").getAsInt())).setup().get();

        // The result screen handles the intent during setup and finishes straight away.
        assertTrue(result.isFinishing());
        waitUntil("the result told", () -> told[0] != null);
        assertEquals(-2, told[0].getIntExtra("payErrCode", 0));
        assertEquals(4, told[0].getIntExtra("payFrom", 0));
        // The result intent held only the prepay id, yet the broadcast carries the row's logid, so
        // the screen has to find the order from that id.
        assertEquals(order.get("logid").getAsString(), told[0].getStringExtra("logid"));
        assertEquals("wechat", order.get("channel").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
    }
}
