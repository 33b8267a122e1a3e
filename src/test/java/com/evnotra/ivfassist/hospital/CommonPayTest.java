package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.hospital.HospitalFlow.await;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static com.evnotra.ivfassist.hospital.HospitalFlow.next;
import static com.evnotra.ivfassist.hospital.HospitalFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnotra.ivfassist.util.WebUrlHandler;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CommonPayTest {

    @Test
    public void aWebOrderIsStoredUnpaidAndThePageToldSo() {
        ReplacementServer server = HospitalFlow.signIn();
        int orders = mine(server, "pay_orders", "uid").size();
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebUrlHandler.handleUrl(web, null, "bzinner://{\"type\":\"goToUnifiedPay\",\"orderPrice\":1990,\"orderName\":\"祈福灯\","
                + "\"orderItems\":{\"goods_id\":7,\"quantity\":1}}");
        Activity pay = next(web);
        tap(pay, "确认支付￥19.9");

        await("the page told", pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(0, result.getIntExtra("key_pay_result", -1));
        JsonObject order = mine(server, "pay_orders", "uid").get(orders).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(7, order.getAsJsonObject("data").get("goods_id").getAsInt());
        assertEquals(order.get("logid").getAsString(), result.getStringExtra("key_pay_log_id"));
    }
}
