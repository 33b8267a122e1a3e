/*
 * Tests of the records sync, driven from the sync screen against the test server. Each test stores
 * a hormone record locally, launches SyncActivity, then takes the service intent the screen
 * started and runs NewSyncService by hand, since Robolectric records started services instead of
 * running them. Results are checked on both sides: the server keeps uploads under records, then
 * the uid, the module name and the record's id_date as a string, and downloaded rows are read back
 * from the local database by id_date.
 */
package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.sync.service.NewSyncService;
import com.evnotra.ivfassist.db.sync.ui.SyncActivity;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.PrefsUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /** Settings → 同步 with one record made on the phone: it goes up, and the server's record comes down. */
    @Test
    public void recordsGoUpAndComeDown() throws Exception {
        ReplacementServer server = TestServer.get();
        FragmentActivity host = hostActivity();
        // The token names user 9101, whose records on the server are read at the end of the test.
        PrefsUtil.setAccessToken("records-token-9101");
        Hormone mine = new Hormone();
        // The id_date keys the record on the phone and becomes its key on the server.
        mine.setId_date(1700000000999L);
        mine.setDateline(1700000000);
        mine.setE2(350);
        DbUtils.modify(mine);

        SyncActivity.launch(host);
        startNextActivity(host);  // one record waits: the sync starts at once
        Application app = ApplicationProvider.getApplicationContext();
        // The service is only recorded here; its intent must name NewSyncService.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NewSyncService.class.getName(), service.getComponent().getClassName());
        // Runs the sync with the screen's own intent: no flags, start id 1.
        Robolectric.buildService(NewSyncService.class, service).create().startCommand(0, 1);

        // This id_date is the server's record for the user, absent from the phone until the
        // download has run.
        waitUntil(() -> DbUtils.queryByIdDate(Module.Hormone, 1700000000777L) != null);
        Hormone down = DbUtils.queryByIdDate(Module.Hormone, 1700000000777L);
        assertEquals(650, down.getFsh());
        // The upload is confirmed by the phone's id_date appearing as a key under Hormone.
        waitUntil(() -> server.object("records").getAsJsonObject("9101").getAsJsonObject("Hormone").has("1700000000999"));
    }

    /** Settings → 同步 while the server turns the upload away: the record stays on the phone, and the retry takes it up. */
    @Test
    public void aRecordWhoseUploadFailsIsKeptAndGoesUpOnRetry() throws Exception {
        ReplacementServer server = TestServer.get();
        FragmentActivity host = hostActivity();
        PrefsUtil.setAccessToken("records-token-9101");
        Hormone mine = new Hormone();
        mine.setId_date(1700000000555L);
        mine.setDateline(1700000000);
        mine.setE2(420);
        DbUtils.modify(mine);
        // Every sync call now fails with a 500, so the upload is turned away.
        server.on("POST", "ivf/restful/user/sync.json", call -> {
            throw new ReplacementServer.ApiError(500, "服务器繁忙");
        });

        SyncActivity.launch(host);
        startNextActivity(host);
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildService(NewSyncService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The failure is shown as a dialog with an OK button; waiting for it ensures the sync
        // attempt has ended.
        waitUntil("the failure", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // Read after the failure: the record must still be on the phone.
        Hormone kept = DbUtils.queryByIdDate(Module.Hormone, 1700000000555L);

        // The retry is checked against this server's records, not the failing one's.
        ReplacementServer up = TestServer.fresh();  // the server answers again
        assertNotNull(kept);
        // OK starts the sync again, which leaves another service intent to run.
        clickDialogText("OK");
        Robolectric.buildService(NewSyncService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        waitUntil(() -> up.object("records").getAsJsonObject("9101").getAsJsonObject("Hormone").has("1700000000555"));
    }

    /** Settings → 同步 with nothing waiting, then 立即同步: the bar holds until the service reports, and only then says done. */
    @Test
    public void syncTappedWithNothingWaitingHoldsUntilTheServiceReports() throws Exception {
        FragmentActivity host = hostActivity();
        PrefsUtil.setAccessToken("records-token-9101");

        SyncActivity.launch(host);
        Activity sync = startNextActivity(host);
        clickText(sync, "立即同步");
        // Five seconds of main-looper time pass without the service being run, so no report has
        // arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotEquals("同步已完成", toast());

        Application app = ApplicationProvider.getApplicationContext();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NewSyncService.class, service).create().startCommand(0, 1);
        // Once the service has run and reported, the done toast appears.
        waitUntil(() -> "同步已完成".equals(toast()));
    }
}
