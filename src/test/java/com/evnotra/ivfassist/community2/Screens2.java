package com.evnotra.ivfassist.community2;

import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import org.robolectric.Robolectric;

import replacement.ReplacementServer;

/** Helpers for the community2 tests: the seeded user signed in, the app started, posts opened, a reply's view found, results returned. */
final class Screens2 {
    static final int ME = 10201;

    private Screens2() {
    }

    /** Signs ME in with ME's profile, as login does (an earlier test's user may still be held). */
    static ReplacementServer signIn() {
        ReplacementServer server = TestServer.get();
        PrefsUtil.setAccessToken("community2-token-" + ME);
        PrefsUtil.saveUidToConfig(ME);
        PrefsUtil.saveUserInfo(new com.google.gson.Gson().fromJson(TestServer.user(ME), com.evnotra.ivfassist.entity.UserInfo.class));
        waitUntil("my profile", () -> PrefsUtil.getUserInfo().getUid() == ME);
        return server;
    }

    /** ME signed in, the app started from the launcher and followed to the main screen. */
    static MainActivity start() {
        signIn();
        return launchApp();
    }

    /** Opens a post's page the way a feed row does. */
    static Activity openPost(int tid) {
        return Robolectric.buildActivity(com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity.class,
                com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment.createIntent(
                        androidx.test.core.app.ApplicationProvider.getApplicationContext(), tid, false, 0, 0))
                .setup().visible().get();
    }

    /** The first view of type under root that holds a TextView whose text contains part, or null. */
    static <T extends View> T holding(View root, Class<T> type, String part) {
        if (type.isInstance(root) && (root instanceof TextView ? ((TextView) root).getText().toString().contains(part)
                : holding(root, TextView.class, part) != null)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = holding(((ViewGroup) root).getChildAt(i), type, part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
