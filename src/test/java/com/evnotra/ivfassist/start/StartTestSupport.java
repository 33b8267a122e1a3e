package com.evnotra.ivfassist.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.auth.LoginSession;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the start tests: a logged-in user, waiting on the main looper, following a start. */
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
        waitFor(() -> PrefsUtil.getUserInfo().getUid() == uid);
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

    /** Runs the main looper (its clock too) until the condition holds, at most 15 seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Waits for the activity to start a screen of the type (passing over others it starts), and runs it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** A logged-in start: the launcher with consent given, followed to the main screen. */
    static MainActivity startLoggedIn(String phone) throws Exception {
        logIn(phone, "ivf123456");
        PrefsUtil.setPrivacyAgreementShown(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return next(welcome, MainActivity.class);
    }

    /** The root of the activity's own layout. */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Whether a shown TextView under view holds text. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
