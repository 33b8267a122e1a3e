package com.evnotra.ivfassist.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: a seeded media user signed in, waiting on the main looper, finding views by text. */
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

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The clock moves on too, so delayed posts run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Runs the next screen the activity started, which must be of the type. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return start(from, type).get();
    }

    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(type.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().visible();
    }

    /** The view under root showing text (containing it), or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The first view under root of the type, or null. */
    static View first(View root, Class<? extends View> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root view of the dialog fragment shown under that tag. */
    static View dialog(FragmentActivity activity, String tag) throws InterruptedException {
        View[] root = new View[1];
        await(tag, () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return (root[0] = f == null || f.isRemoving() ? null : f.getView()) != null;
        });
        return root[0];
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
