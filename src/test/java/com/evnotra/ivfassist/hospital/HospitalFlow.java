package com.evnotra.ivfassist.hospital;

import android.app.Activity;

import com.evnotra.ivfassist.ScreenSteps;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.utilandview.ContextProvider;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import app.auth.LoginSession;
import replacement.ReplacementServer;

/** Shared steps of the hospital tests: the seeded user signed in, the user's rows on the server. */
final class HospitalFlow {
    static final int UID = 6601;

    private HospitalFlow() {
    }

    /** Starts the backend and signs in the user seeded in hospital.json. */
    static ReplacementServer signIn() {
        ReplacementServer server = TestServer.get();
        // The manifest's context provider sets this on a device; Robolectric creates no providers.
        ContextProvider.context = RuntimeEnvironment.getApplication();
        LoginSession.save("hospital-token-" + UID, UID, 5);
        return server;
    }

    /** Signed in with the user's profile, the app started from the launcher and its hospital tab's tool titled title tapped: the screen it opens. */
    static <T extends Activity> T openTool(String title) {
        signIn();
        PrefsUtil.saveUserInfo(new Gson().fromJson(TestServer.user(UID), UserInfo.class));
        ScreenSteps.waitUntil(() -> PrefsUtil.getUserInfo().getUid() == UID);
        return ScreenSteps.openHospitalTool(ScreenSteps.launchApp(), title);
    }

    /** The rows of a server table that belong to the signed-in user. */
    static JsonArray mine(ReplacementServer server, String table, String ownerField) {
        JsonArray out = new JsonArray();
        synchronized (server.table(table)) {
            for (JsonElement e : server.table(table)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has(ownerField) && row.get(ownerField).getAsInt() == UID) {
                    out.add(row);
                }
            }
        }
        return out;
    }
}
