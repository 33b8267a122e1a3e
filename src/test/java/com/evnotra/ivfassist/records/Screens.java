package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import com.evnotra.ivfassist.TestServer;
import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.Gson;

import app.binding.NumberPickerDialogBinding;


/** Small helpers for the records tests: a seeded user signed in, results returned, list pickers. */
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
}
