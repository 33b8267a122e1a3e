package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import replacement.ReplacementServer;

/** Test helpers: a seeded media user signed in (and the app started), the server's post rows. */
final class Media {
    static final int ME = 10501;
    static final int OTHER = 10502;

    private Media() {
    }

    static ReplacementServer signIn() {
        ReplacementServer server = TestServer.get();
        PrefsUtil.setAccessToken("media-token-" + ME);
        PrefsUtil.saveUidToConfig(ME);
        return server;
    }

    /** Signed in, the app started from the launcher and followed to the main screen. */
    static MainActivity start() {
        signIn();
        UserInfo info = new UserInfo();
        info.setUid(ME);
        PrefsUtil.saveUserInfo(info);
        PrefsUtil.setPrivacyAgreementShown(true);
        PrefsUtil.saveUpdateGuideShownVersion();
        return startNextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get(), MainActivity.class);
    }

    /** The server's post row, or null. */
    static JsonObject post(ReplacementServer server, int tid) {
        for (JsonElement row : server.table("posts")) {
            if (row.getAsJsonObject().get("tid").getAsInt() == tid) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
