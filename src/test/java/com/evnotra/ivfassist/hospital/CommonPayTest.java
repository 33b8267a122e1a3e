/*
 * Checks the unified payment opened from a web page link. The link carries the price, name and
 * items as JSON, and the payment screen shows the price in yuan. Confirming stores an unpaid order
 * and finishes the screen with a result for the page, tied to the server row through the order's
 * logid.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnotra.ivfassist.util.WebUrlHandler;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CommonPayTest {

    @Test
    public void aWebOrderIsStoredUnpaidAndThePageToldSo() {
        ReplacementServer server = HospitalFlow.signIn();
        int orders = mine(server, "pay_orders", "uid").size();
        Activity web = hostActivity();
        // orderPrice is in hundredths: 1990 shows as ￥19.9 on the confirm button, and orderItems
        // becomes the stored order's data, as goods_id 7 shows.
        WebUrlHandler.handleUrl(web, null, "bzinner://{\"type\":\"goToUnifiedPay\",\"orderPrice\":1990,\"orderName\":\"祈福灯\","
                + "\"orderItems\":{\"goods_id\":7,\"quantity\":1}}");
        Activity pay = startNextActivity(web);
        clickText(pay, "确认支付￥19.9");

        // The screen finishing marks that its result is set; reading the result intent earlier
        // could find none.
        waitUntil("the page told", pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        // The default of -1 tells a missing extra apart from the 0 result that is asserted.
        assertEquals(0, result.getIntExtra("key_pay_result", -1));
        JsonObject order = mine(server, "pay_orders", "uid").get(orders).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(7, order.getAsJsonObject("data").get("goods_id").getAsInt());
        // The log id handed back to the page equals the stored order's logid, so the page can
        // refer to that order.
        assertEquals(order.get("logid").getAsString(), result.getStringExtra("key_pay_log_id"));
    }
}
