/*
 * Tests the overseas IVF region screen's discussion link, and the consultation screen reached
 * through a region and then a technology. A phone consultation must start a dial intent and also
 * record a click row for the user in global_consults, which the test polls for.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnotra.ivfassist.module.globalivf.detail.presentation.GlobalIvfConsultationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class GlobalIvfConsultTest {

    /**
     * Each test starts at the launcher tool 海外试管; openTool signs in again after the explicit
     * signIn that returned the server.
     */
    private static Activity regions() {
        return HospitalFlow.openTool("海外试管");
    }

    @Test
    public void theDiscussionListsItsThreads() {
        HospitalFlow.signIn();
        Activity regions = regions();
        // The link text counts two threads; after the tap the same screen shows the count (2) and
        // a thread title, with no new activity.
        clickText(regions, "已有 2 条讨论 >>");
        waitForText(regions, "(2)");
        waitForText(regions, "泰国试管经验分享");
    }

    @Test
    public void aTechnologyOpensTheConsultationAndACallIsRecorded() {
        ReplacementServer server = HospitalFlow.signIn();
        Activity regions = regions();
        clickText(regions, "泰国");
        Activity detail = startNextActivity(regions);
        // Tapping a technology opens the consultation for it, and PGT-A is carried on into the
        // recorded row.
        clickText(detail, "PGT-A");

        Activity consult = startNextActivity(detail);
        assertEquals(GlobalIvfConsultationActivity.class, consult.getClass());
        clickText(consult, "电话咨询");
        // getNextStartedActivity reads the dial intent without opening a dialer, so the number can
        // be checked as a tel: URI.
        Intent dial = shadowOf(consult).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0011", dial.getDataString());
        // A one-slot array lets the lambda keep the match, since the locals it captures must be
        // effectively final; each poll scans the user's rows again.
        JsonObject[] call = new JsonObject[1];
        waitUntil("the call recorded", () -> {
            mine(server, "global_consults", "uid").forEach(e -> {
                // click_type 2 picks the phone row out of any rows of other click types.
                if (e.getAsJsonObject().get("click_type").getAsInt() == 2) {
                    call[0] = e.getAsJsonObject();
                }
            });
            return call[0] != null;
        });
        assertEquals("PGT-A", call[0].get("technology").getAsString());
    }
}
