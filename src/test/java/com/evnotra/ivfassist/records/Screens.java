package com.evnotra.ivfassist.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.utilandview.ContextProvider;
import com.google.gson.Gson;

import app.binding.NumberPickerDialogBinding;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import replacement.ReplacementServer;

import java.util.function.BooleanSupplier;

/** Small helpers for the records tests: follow started screens, find views by text, wait. */
final class Screens {
    private Screens() {
    }

    /**
     * A plain screen to open links from, as a web page inside the app would. The manifest's
     * context provider is created first, as Android does before the app starts (Robolectric does not).
     */
    static FragmentActivity host() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.evnotra.ivfassist.contextprovider");
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Signs the seeded user uid in as a login does: token, uid and the server's user info. The app's
     * prefs outlive a test, so each test signs in its own user rather than find another's there.
     */
    static void signIn(ReplacementServer server, int uid) throws InterruptedException {
        PrefsUtil.setAccessToken("records-token-" + uid);
        PrefsUtil.saveUidToConfig(uid);
        UserInfo info = new Gson().fromJson(server.table("users").asList().stream()
                .filter(u -> u.getAsJsonObject().get("uid").getAsInt() == uid).findFirst().get(), UserInfo.class);
        PrefsUtil.saveUserInfo(info);
        await(() -> PrefsUtil.getUserInfo() == info);  // stored on another thread
    }

    /** Builds and shows the activity that from started last. */
    static Activity next(Activity from) throws Exception {
        idle(300);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle(300);
        return activity;
    }

    /** Runs the main looper for about ms milliseconds (other threads get time too). */
    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits (up to 10 s) until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    /** The first visible TextView under root whose text equals text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing text, or the nearest clickable view around it. */
    static void click(Activity activity, String text) throws InterruptedException {
        View view = text(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(200);
    }

    /** Returns a result to the screen that asked for it, as Android does when a screen finishes. */
    static void returnResult(Activity to, Activity finished) throws InterruptedException {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(300);
    }

    /** Picks the option at index in the list picker open on activity (or on one of its screens' parts), and confirms it. */
    static void pick(FragmentActivity activity, int index) throws InterruptedException {
        idle(200);
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("commonList");
        for (Fragment part : activity.getSupportFragmentManager().getFragments()) {
            if (list == null) {
                list = part.getChildFragmentManager().findFragmentByTag("commonList");
            }
        }
        NumberPickerDialogBinding picker = NumberPickerDialogBinding.bind(list.requireView());
        picker.picker.setValue(index);
        picker.valueText.performClick();
        idle(200);
    }
}
