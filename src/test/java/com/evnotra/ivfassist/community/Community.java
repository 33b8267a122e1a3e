package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.util.PrefsUtil;

import replacement.ReplacementServer;

/** Test helpers: the seeded community user signed in, started through the launcher; a post opened. */
final class Community {
    static final int ME = 10101;

    private Community() {
    }

    static ReplacementServer signIn() {
        ReplacementServer server = TestServer.get();
        // The manifest's provider that holds the app context (Android creates it before the app).
        org.robolectric.Robolectric.setupContentProvider(com.evnotra.lib.utilandview.ContextProvider.class);
        PrefsUtil.setAccessToken("community-token-" + ME);
        PrefsUtil.saveUidToConfig(ME);
        return server;
    }

    /** A signed-in start through the launcher (which also keeps the post tags), followed to the main screen. */
    static com.evnotra.ivfassist.ui.other.MainActivity start() {
        signIn();
        com.evnotra.ivfassist.entity.UserInfo info = new com.evnotra.ivfassist.entity.UserInfo();
        info.setUid(ME);
        PrefsUtil.saveUserInfo(info);
        waitUntil("profile kept", () -> PrefsUtil.getUserInfo().getUid() == ME);
        PrefsUtil.setPrivacyAgreementShown(true);
        PrefsUtil.saveUpdateGuideShownVersion();
        // The launcher stays up for a while (the main looper's clock, which waiting moves on).
        return startNextActivity(org.robolectric.Robolectric.buildActivity(com.evnotra.ivfassist.ui.other.WelcomeActivity.class).setup().get(),
                com.evnotra.ivfassist.ui.other.MainActivity.class);
    }

    /** Opens a post's page the way a feed row does. */
    static android.app.Activity openPost(int tid) {
        return openPostController(tid).get();
    }

    /** As {@link #openPost}, returning the controller that runs the page. */
    static org.robolectric.android.controller.ActivityController<com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity> openPostController(int tid) {
        return org.robolectric.Robolectric.buildActivity(com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity.class,
                com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment.createIntent(
                        androidx.test.core.app.ApplicationProvider.getApplicationContext(), tid, false, 0, 0))
                .setup().visible();
    }
}
