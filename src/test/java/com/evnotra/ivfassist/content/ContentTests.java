package com.evnotra.ivfassist.content;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/** Small helpers of the content tests: the server, the content user, opening links, waiting. */
final class ContentTests {
    private ContentTests() {
    }

    /** The backend; and the context holder the system sets up from the manifest before the app starts. */
    static ReplacementServer server() {
        Robolectric.setupContentProvider(com.evnotra.lib.utilandview.ContextProvider.class);
        return TestServer.get();
    }

    /** Signs in as the content user seeded in data/content.json. */
    static void signIn() {
        PrefsUtil.setAccessToken("content-7001");
        PrefsUtil.setUid(7001);
    }

    /** The stored row of the content user. */
    static com.google.gson.JsonObject user(ReplacementServer server) {
        for (com.google.gson.JsonElement u : server.table("users")) {
            if (u.getAsJsonObject().get("uid").getAsInt() == 7001) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user 7001");
    }

    static Activity host() {
        return Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
    }

    /** Follows a bzinner:// link from host the way pages do, and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity host, String bzinner) {
        WebUrlHandler.handleUrl(host, null, bzinner);
        return (T) start(host);
    }

    /** Starts the activity that from last asked to start. */
    static Activity start(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static void layout(View root) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, width, root.getMeasuredHeight());
    }

    /** The first visible view under root showing text, or null. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root of the given type, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        layout(root);
        return findText(root, text) != null;
    }

    /** Clicks the view showing text, or its nearest clickable parent (or its list item). */
    static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                ShadowLooper.idleMainLooper();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
