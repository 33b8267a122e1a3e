/*
 * Tests the 试管服务 tool: a service's detail page, a reservation left by phone, a call-back booking
 * that depends on its permission box, and the sort sheet remembering its choice. Server effects
 * are read from the user's service_reserves and service_bookings rows, and toasts through
 * ScreenSteps.toast.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.clinic.HospitalDetailActivity;
import com.evnotra.ivfassist.util.WebUrlHandler;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TestTubeServiceTest {

    @Test
    public void aCountrysServiceOpensAndAPhoneNumberIsLeftForIt() {
        ReplacementServer server = HospitalFlow.signIn();
        Activity services = HospitalFlow.openTool("试管服务");
        waitForText(services, "泰国");
        clickText(services, "曼谷试管套餐");

        Activity detail = startNextActivity(services);
        assertEquals(HospitalDetailActivity.class, detail.getClass());
        waitForText(detail, "含促排、取卵与移植");

        // The reserve screen is opened the way a web link on the detail page opens it, with
        // service 301 and reserve_type 2 in the JSON.
        WebUrlHandler.handleUrl(detail, null, "bzinner://{\"type\":\"gotoReserve\",\"service_id\":301,\"reserve_type\":2}");
        Activity order = startNextActivity(detail);
        ((EditText) order.findViewById(R.id.et_phone)).setText("13800000000");
        clickText(order, "提交预约");
        waitUntil("the reservation stored", () -> mine(server, "service_reserves", "uid").size() == 1);
        JsonObject reserve = mine(server, "service_reserves", "uid").get(0).getAsJsonObject();
        assertEquals(301, reserve.get("service_id").getAsInt());
        // The stored phone must differ from the typed digits, so the phone is sent in an encoded
        // form.
        assertNotEquals("the phone travels encoded", "13800000000", reserve.get("phone").getAsString());
        waitForText(order, "已预约，顾问将尽快与您联系");
    }

    @Test
    public void aServiceIsBookedForACallOnlyWhenTheCallIsAllowed() {
        ReplacementServer server = HospitalFlow.signIn();
        Activity services = HospitalFlow.openTool("试管服务");
        clickText(services, "曼谷试管套餐");
        Activity detail = startNextActivity(services);

        // The first tap books without touching the box, so the permission starts out checked.
        clickText(detail, "预约回电");
        waitUntil("the booking told", () -> "预约成功".equals(toast()));
        assertEquals(1, mine(server, "service_bookings", "uid").size());
        // Tapping the permission text unchecks it; the next tap must be refused with a toast and
        // add no row, which leaves the count at 1.
        clickText(detail, "允许我们致电为您详细讲解");
        clickText(detail, "预约回电");
        waitUntil("the refusal", () -> "请勾选下方“允许我们致电为您详细讲解”".equals(toast()));
        assertEquals(1, mine(server, "service_bookings", "uid").size());
    }

    @Test
    public void theSortSheetOpensAgainWithTheOrderInForceChecked() {
        // There is no separate signIn here: openTool signs in itself, and this test reads no
        // server rows.
        Activity services = HospitalFlow.openTool("试管服务");
        waitForText(services, "曼谷试管套餐");
        services.findViewById(R.id.image_button_3).performClick();
        clickDialogText("按人气");
        // The sheet just used is kept, so the wait below can tell a newly shown sheet apart from
        // it.
        Dialog chosen = ShadowDialog.getLatestDialog();
        services.findViewById(R.id.image_button_3).performClick();
        waitUntil("the sheet again", () -> ShadowDialog.getLatestDialog() != chosen);
        ListView orders = ShadowDialog.getLatestDialog().findViewById(R.id.list_view_3);
        // Position 1 is 按人气, the order chosen above, so the reopened sheet marks the order in
        // force.
        assertEquals(1, orders.getCheckedItemPosition());
    }
}
