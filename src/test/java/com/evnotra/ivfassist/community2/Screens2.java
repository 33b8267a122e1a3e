package com.evnotra.ivfassist.community2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/** Helpers for the community2 tests: the seeded user signed in, links opened, screens followed. */
final class Screens2 {
    static final int ME = 10201;

    private Screens2() {
    }

    /** Signs ME in with ME's profile, as login does (an earlier test's user may still be held). */
    static ReplacementServer signIn() throws InterruptedException {
        ReplacementServer server = TestServer.get();
        PrefsUtil.setAccessToken("community2-token-" + ME);
        PrefsUtil.saveUidToConfig(ME);
        for (com.google.gson.JsonElement user : server.table("users")) {
            if (user.getAsJsonObject().get("uid").getAsInt() == ME) {
                PrefsUtil.saveUserInfo(new com.google.gson.Gson().fromJson(user, com.evnotra.ivfassist.entity.UserInfo.class));
            }
        }
        await("my profile", () -> PrefsUtil.getUserInfo().getUid() == ME);
        return server;
    }

    /** Opens a bzinner:// link of the given type (and extra JSON fields) from a plain screen. */
    static Activity openLink(String type, String fields) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"" + type + "\"" + fields + "}");
        return next(host);
    }

    /** Opens a post's page the way a feed row does. */
    static Activity openPost(int tid) {
        return Robolectric.buildActivity(com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity.class,
                com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment.createIntent(
                        androidx.test.core.app.ApplicationProvider.getApplicationContext(), tid, false, 0, 0))
                .setup().visible().get();
    }

    /** The view of type under root that holds a TextView whose text contains part. */
    static <T extends View> T holding(View root, Class<T> type, String part) {
        if (type.isInstance(root) && containing(root, part)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = holding(((ViewGroup) root).getChildAt(i), type, part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Builds and shows the activity that from started last. */
    static Activity next(Activity from) throws Exception {
        idle(200);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
        idle(200);
        return activity;
    }

    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }

    /** The first visible TextView under root showing exactly text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a TextView under root has text containing part. */
    static boolean containing(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (containing(((ViewGroup) root).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing text, or the nearest clickable view around it. */
    static void click(Activity activity, String text) throws InterruptedException {
        View view = text(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(200);
    }

    /** Returns a result to the screen that asked for it, as Android does when a screen finishes. */
    static void returnResult(Activity to, Activity finished) throws InterruptedException {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(200);
    }
}
