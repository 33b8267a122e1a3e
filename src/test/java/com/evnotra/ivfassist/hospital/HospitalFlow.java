package com.evnotra.ivfassist.hospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.lib.utilandview.ContextProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.auth.LoginSession;
import replacement.ReplacementServer;

/** Shared steps of the hospital tests: the seeded user signed in, waiting, finding and tapping views. */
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

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Time moves on as on a device, so delayed work (refresh animations) runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view whose text is text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View awaitText(Activity activity, String text) {
        View[] found = new View[1];
        try {
            await("\"" + text + "\" shown", () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            texts(activity.getWindow().getDecorView(), shown);
            throw new AssertionError(e.getMessage() + "; shown: " + shown + "; requests: " + TestServer.get().requests());
        }
        return found[0];
    }

    private static void texts(View root, StringBuilder out) {
        if (root instanceof TextView && root.isShown()) {
            out.append('[').append(((TextView) root).getText()).append(']');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts(((ViewGroup) root).getChildAt(i), out);
            }
        }
    }

    /** Taps the text as a user would: the nearest clickable view that holds it. */
    static void tap(Activity activity, String text) {
        View view = awaitText(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Builds and shows the activity that from started last. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
