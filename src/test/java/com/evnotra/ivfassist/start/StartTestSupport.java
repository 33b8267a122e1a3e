package com.evnotra.ivfassist.start;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.utilandview.ContextProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seedit.util.Crypt;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.auth.LoginSession;

import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertTrue;

/** Shared steps of the start tests: a fresh process, a logged-in user, a logged-in start. */
final class StartTestSupport {
    private StartTestSupport() {
    }

    /**
     * Makes the test a fresh process on a backend holding only the seed data: the app keeps its preferences and the user's profile in
     * static members, which outlive a test under Robolectric; they are dropped so the new
     * application's (empty) preferences are read.
     */
    static void freshProcess() throws Exception {
        TestServer.fresh();
        for (String holder : new String[] {"com.evnotra.ivfassist.util.PrefsUtil", "com.evnotra.ivfassist.util.UserInfoHolder"}) {
            Field instance = Class.forName(holder).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Android creates the manifest's providers before the Application; Robolectric does not.
        Robolectric.setupContentProvider(ContextProvider.class);
    }

    /**
     * Logs the seeded user with this phone in by password on the server, then keeps the session and
     * the user's profile as the login and sync screens do (LoginSession, PrefsUtil.saveUserInfo).
     */
    static int logIn(String phone, String password) throws Exception {
        TestServer.get();
        String base = System.getProperty("ivfassist.server.url");
        JsonObject login = call(base + "restful/evnotra/login.json", "account=" + phone + "&password="
                + URLEncoder.encode(Crypt.encode(password), "UTF-8"));
        String token = login.get("access_token").getAsString();
        int uid = login.get("uid").getAsInt();
        LoginSession.saveLoginInfo(token, uid, 5);
        JsonObject info = call(base + "ivf/restful/user/info.json?access_token=" + token, null);
        PrefsUtil.saveUserInfo(new Gson().fromJson(info, UserInfo.class));
        waitUntil(() -> PrefsUtil.getUserInfo().getUid() == uid);
        return uid;
    }

    private static JsonObject call(String url, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertTrue(answer.toString(), answer.get("error_code").getAsInt() == 0);
            return answer.getAsJsonObject("data");
        }
    }

    /** A logged-in start: the launcher with consent given, followed to the main screen. */
    static MainActivity startLoggedIn(String phone) throws Exception {
        logIn(phone, "ivf123456");
        PrefsUtil.setPrivacyAgreementShown(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return startNextActivity(welcome, MainActivity.class);
    }
}
