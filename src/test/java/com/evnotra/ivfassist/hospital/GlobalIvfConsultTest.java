package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.hospital.HospitalFlow.await;
import static com.evnotra.ivfassist.hospital.HospitalFlow.awaitText;
import static com.evnotra.ivfassist.hospital.HospitalFlow.mine;
import static com.evnotra.ivfassist.hospital.HospitalFlow.next;
import static com.evnotra.ivfassist.hospital.HospitalFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evnotra.ivfassist.module.globalivf.detail.presentation.GlobalIvfConsultationActivity;
import com.evnotra.ivfassist.util.WebUrlHandler;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class GlobalIvfConsultTest {

    private static Activity regions() {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        WebUrlHandler.handleUrl(web, null, "bzinner://{\"type\":\"goToGlobalIvf\"}");
        return next(web);
    }

    @Test
    public void theDiscussionListsItsThreads() {
        HospitalFlow.signIn();
        Activity regions = regions();
        tap(regions, "已有 2 条讨论 >>");
        awaitText(regions, "(2)");
        awaitText(regions, "泰国试管经验分享");
    }

    @Test
    public void aTechnologyOpensTheConsultationAndACallIsRecorded() {
        ReplacementServer server = HospitalFlow.signIn();
        Activity regions = regions();
        tap(regions, "泰国");
        Activity detail = next(regions);
        tap(detail, "PGT-A");

        Activity consult = next(detail);
        assertEquals(GlobalIvfConsultationActivity.class, consult.getClass());
        tap(consult, "电话咨询");
        Intent dial = shadowOf(consult).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0011", dial.getDataString());
        JsonObject[] call = new JsonObject[1];
        await("the call recorded", () -> {
            mine(server, "global_consults", "uid").forEach(e -> {
                if (e.getAsJsonObject().get("click_type").getAsInt() == 2) {
                    call[0] = e.getAsJsonObject();
                }
            });
            return call[0] != null;
        });
        assertEquals("PGT-A", call[0].get("technology").getAsString());
    }
}
