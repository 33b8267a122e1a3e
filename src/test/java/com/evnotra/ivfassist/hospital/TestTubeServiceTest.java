package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.hospital.HospitalFlow.await;
import static com.evnotra.ivfassist.hospital.HospitalFlow.awaitText;
import static com.evnotra.ivfassist.hospital.HospitalFlow.next;
import static com.evnotra.ivfassist.hospital.HospitalFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.clinic.HospitalDetailActivity;
import com.evnotra.ivfassist.util.WebUrlHandler;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TestTubeServiceTest {

    @Test
    public void aCountrysServiceOpensAndAPhoneNumberIsLeftForIt() {
        ReplacementServer server = HospitalFlow.signIn();
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebUrlHandler.handleUrl(web, null, "bzinner://{\"type\":\"goToIvfServe\"}");
        Activity services = next(web);
        awaitText(services, "泰国");
        tap(services, "曼谷试管套餐");

        Activity detail = next(services);
        assertEquals(HospitalDetailActivity.class, detail.getClass());
        awaitText(detail, "含促排、取卵与移植");

        WebUrlHandler.handleUrl(detail, null, "bzinner://{\"type\":\"gotoReserve\",\"service_id\":301,\"reserve_type\":2}");
        Activity order = next(detail);
        ((EditText) order.findViewById(R.id.et_phone)).setText("13800000000");
        tap(order, "提交预约");
        await("the reservation stored", () -> HospitalFlow.mine(server, "service_reserves", "uid").size() == 1);
        JsonObject reserve = HospitalFlow.mine(server, "service_reserves", "uid").get(0).getAsJsonObject();
        assertEquals(301, reserve.get("service_id").getAsInt());
        assertNotEquals("the phone travels encoded", "13800000000", reserve.get("phone").getAsString());
        awaitText(order, "已预约，顾问将尽快与您联系");
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void aServiceIsBookedForACallOnlyWhenTheCallIsAllowed() {
        ReplacementServer server = HospitalFlow.signIn();
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebUrlHandler.handleUrl(web, null, "bzinner://{\"type\":\"goToIvfServe\"}");
        Activity services = next(web);
        tap(services, "曼谷试管套餐");
        Activity detail = next(services);

        tap(detail, "预约回电");
        await("the booking told", () -> "预约成功".equals(toast()));
        assertEquals(1, HospitalFlow.mine(server, "service_bookings", "uid").size());
        tap(detail, "允许我们致电为您详细讲解");
        tap(detail, "预约回电");
        await("the refusal", () -> "请勾选下方“允许我们致电为您详细讲解”".equals(toast()));
        assertEquals(1, HospitalFlow.mine(server, "service_bookings", "uid").size());
    }
}
