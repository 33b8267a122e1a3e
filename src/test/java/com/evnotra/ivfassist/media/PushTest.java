/*
 * Covers two push paths: a Vivo notification tap routed through the push handler screen to the
 * post it names, and the local reminders that a signed-out start schedules. The first test builds
 * a running MainActivity so the handler's start is recorded on it, then follows the recorded
 * starts to the video post page. The second clears the saved user and the flag marking the
 * reminders as set, and lets the welcome screen schedule them with AlarmManager. Firing the
 * earliest alarm by hand then makes the app post its notification.
 */
package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.push.LeanCloudPushHandlerActivity;
import com.evnotra.ivfassist.push.VivoPushReceiver;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.vivo.push.model.UPSNotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /** A tapped push naming a post, while the app runs: the push screen opens the post. */
    @Test
    public void aTappedPushOpensThePostItNames() throws Exception {
        Media.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UPSNotificationMessage push = new UPSNotificationMessage();
        // The custom parameter is JSON whose url is a forum thread address; thread 652 in it is
        // the post the video page must show.
        push.setParams(Collections.singletonMap("custom", "{\"url\":\"https://forum.example/ivf/bbs/thread-652-1-1.html\"}"));
        // The receiver is called directly with the application context, as the push SDK would call
        // it on a tap.
        new VivoPushReceiver().onNotificationMessageClicked(ApplicationProvider.getApplicationContext(), push);

        // The receiver starts the handler screen, which in turn starts the post page. Each start
        // is taken from the previous activity's recorded starts.
        Activity handler = startNextActivity(main, LeanCloudPushHandlerActivity.class);
        Activity post = startNextActivity(handler, AliyunVodPlayerBaseActivity.class);
        waitUntil("the post's video", () -> showsText(post, "▶ 试管婴儿全流程第一讲"));
    }

    /** A signed-out start schedules the two register reminders; the first, going off, posts its notification. */
    @Test
    public void aSignedOutStartPostsTheRegisterReminder() throws Exception {
        // Only brings the test server up; nobody signs in for this test.
        TestServer.get();
        PrefsUtil.clearConfig();
        // An empty UserInfo leaves uid 0, which is what counts as signed out; the wait lets the
        // save take effect.
        PrefsUtil.saveUserInfo(new UserInfo());
        waitUntil("signed out", () -> PrefsUtil.getUserInfo().getUid() == 0);
        // Reset so the app treats the reminders as not yet set and schedules them on this start.
        PrefsUtil.setUnRegisteredLocalPushSet(false);
        PrefsUtil.setPrivacyAgreementShown(true);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Signed out, the welcome screen forwards to login and finishes.
        waitUntil("the login screen", welcome::isFinishing);

        ShadowAlarmManager alarms = shadowOf(welcome.getSystemService(AlarmManager.class));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Robolectric never fires alarms on its own, so the earliest scheduled alarm is fired here
        // to deliver its broadcast.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowNotificationManager notifications = shadowOf(welcome.getSystemService(NotificationManager.class));
        waitUntil("the reminder", () -> notifications.getNotification(12345) != null);
        Notification reminder = notifications.getNotification(12345);
        assertEquals("你还没有注册有喜app哟~", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the reminder must open the phone login screen, named by the pending intent's
        // saved intent.
        assertEquals(LoginCheckPhoneActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
