package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import com.evnotra.ivfassist.TestServer;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;
import com.google.gson.Gson;

import java.util.Calendar;

import app.binding.DatePickerBinding2;
import app.binding.NumberPickerDialogBinding;


/** Small helpers for the records tests: a seeded user signed in, a feed post opened, list pickers. */
final class Screens {
    private Screens() {
    }

    /**
     * Signs the seeded user uid in as a login does: token, uid and the server's user info. The app's
     * prefs outlive a test, so each test signs in its own user rather than find another's there.
     */
    static void signIn(int uid) {
        PrefsUtil.setAccessToken("records-token-" + uid);
        PrefsUtil.saveUidToConfig(uid);
        UserInfo info = new Gson().fromJson(TestServer.user(uid), UserInfo.class);
        PrefsUtil.saveUserInfo(info);
        waitUntil(() -> PrefsUtil.getUserInfo() == info);  // stored on another thread
    }


    /** Scrolls the main screen's home feed until the post titled subject shows, taps it and runs the post's page. */
    static Activity openFeedPost(MainActivity main, String subject) {
        View decor = main.getWindow().getDecorView();
        waitUntil(subject, () -> {
            RecyclerView feed = findViewOfType(decor, FloatAppBarLRecyclerView.class);
            if (findViewWithText(decor, subject) == null && feed != null) {
                feed.scrollBy(0, 300);
            }
            return findViewWithText(decor, subject) != null;
        });
        clickText(main, subject);
        return startNextActivity(main, AliyunVodPlayerBaseActivity.class);
    }

    /** Picks the option at index in the list picker open on activity (or on one of its screens' parts), and confirms it. */
    static void pick(FragmentActivity activity, int index) {
        runMainLooperFor(200);
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("commonList");
        for (Fragment part : activity.getSupportFragmentManager().getFragments()) {
            if (list == null) {
                list = part.getChildFragmentManager().findFragmentByTag("commonList");
            }
        }
        NumberPickerDialogBinding picker = NumberPickerDialogBinding.bind(list.requireView());
        picker.picker.setValue(index);
        picker.valueText.performClick();
        runMainLooperFor(200);
    }

    /** Picks the day daysOn days from today in the date picker that the row opens. */
    static void pickDay(FragmentActivity time, int row, int daysOn) {
        time.findViewById(row).performClick();
        DatePickerBinding2 picker = DatePickerBinding2.bind(shownDialogFragmentView(time, "DialogDatePickerFragment"));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysOn);
        picker.picker.setCalendar(day);
        picker.textSecond.performClick();
        runMainLooperFor(200);
    }
}
