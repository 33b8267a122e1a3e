/*
 * Signs in a new user through the code login, finishes the first sync and checks what the main
 * screen, the server and the profile show afterwards. The sync service the sync screen starts is
 * run by hand, because Robolectric only records started services. The ribbon dialog tagged
 * "bz_hospital" is cut by a swipe, which should open the hospital tab and store "ribbon_cut" on
 * the user's server row. A second launch, with the privacy terms and the guide marked as seen,
 * must reach MainActivity without going through login again.
 */
package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.db.sync.service.NewSyncService;
import com.evnotra.ivfassist.db.sync.ui.SyncInitDateActivity;
import com.evnotra.ivfassist.ui.onlinehospital.OnlineHospitalFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.ui.usercenter.MyDataNewActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.addisplay.AutoScrollADDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.TabBarBinding;
import app.binding.UserProfileBinding3;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FirstSyncTest {

    @Test
    public void firstSyncOpensMainAndTheNextStartSkipsLogin() throws Exception {
        ReplacementServer server = Screens.server();
        SyncInitDateActivity sync = startNextActivity(Screens.codeLogin(server, "13800000004"), SyncInitDateActivity.class);
        // The system runs the sync service the screen started.
        Application app = ApplicationProvider.getApplicationContext();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NewSyncService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1 stand for a first plain start, so the service runs its sync as
        // the system would.
        Robolectric.buildService(NewSyncService.class, service).create().startCommand(0, 1);
        View finish = sync.findViewById(R.id.btn_sync_finish);
        // The finish button only becomes visible once the sync is done, so the test polls for it.
        waitUntil(() -> finish.getVisibility() == View.VISIBLE);
        finish.performClick();
        MainActivity main = startNextActivity(sync, MainActivity.class);
        int uid = PrefsUtil.getUserInfo().getUid();
        // A uid above 0 shows the sync stored the signed-in user in prefs.
        assertTrue(uid > 0);
        // The home shows the index ad the server stores.
        waitUntil("the index ad", () -> {
            AutoScrollADDisplayer ad = findViewOfType(main.getWindow().getDecorView(), AutoScrollADDisplayer.class);
            return ad != null && ad.isShown() && ad.getAdvertise() != null && ad.getAdvertise().getId() == 21;
        });

        // Her first main screen shows the ribbon dialog: a swipe across the ribbon cuts it, and the hospital tab opens.
        View ribbon = shownDialogFragmentView(main, "bz_hospital");
        // A drag from (100,100) down to (100,400) within 50 ms is the swipe across the ribbon.
        ribbon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        ribbon.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        waitUntil("the hospital tab", () -> main.getSupportFragmentManager().findFragmentByTag("bz_hospital") == null
                && main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OnlineHospitalFragment && f.isVisible()));
        // TestServer.user throws when the uid has no row, which fails the test at once instead of
        // waiting.
        waitUntil("the ribbon stored", () -> TestServer.user(uid).has("ribbon_cut"));

        // Her profile offers the rename and shows no place yet.
        TabBarBinding.bind((View) main.findViewById(R.id.option_main).getParent().getParent()).optionFour.performClick();
        // Polled, because the profile tab's content is not there right after the click.
        waitUntil(() -> Screens.mine(main) != null);
        Screens.mine(main).footerInclude.llUserInfo.performClick();
        UserProfileBinding3 profile = Screens.binding(startNextActivity(main, MyDataNewActivity.class));
        // Waits for loaded profile data before the checks below read the other fields.
        waitUntil(() -> profile.textFifth.getText().toString().startsWith("周期"));
        assertEquals(View.VISIBLE, profile.llChangeName.getVisibility());
        assertEquals("", profile.textFirst.getText().toString());

        // The next start (privacy terms and guide already seen) goes straight to the main screen.
        PrefsUtil.setPrivacyAgreementShown(true);
        PrefsUtil.saveUpdateGuideShownVersion();
        // The sign-in saved in prefs by the first run is what lets this start skip login.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.getLaunchIntent(app)).setup().get();
        Screens.started(welcome, MainActivity.class);
    }
}
