package com.evnotra.ivfassist.community;

import android.view.View;
import android.view.ViewGroup;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.util.PrefsUtil;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import replacement.ReplacementServer;

/** Test helpers: the seeded community user signed in; waiting for the main looper. */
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

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** A signed-in start through the launcher (which also keeps the post tags), followed to the main screen. */
    static com.evnotra.ivfassist.ui.other.MainActivity start() throws InterruptedException {
        signIn();
        com.evnotra.ivfassist.entity.UserInfo info = new com.evnotra.ivfassist.entity.UserInfo();
        info.setUid(ME);
        PrefsUtil.saveUserInfo(info);
        await("profile kept", () -> PrefsUtil.getUserInfo().getUid() == ME);
        PrefsUtil.setPrivacyAgreementShown(true);
        PrefsUtil.saveUpdateGuideShownVersion();
        android.app.Activity welcome = org.robolectric.Robolectric.buildActivity(com.evnotra.ivfassist.ui.other.WelcomeActivity.class).setup().get();
        android.content.Intent[] main = {null};
        await("main screen", () -> {
            // The launcher stays up for a while (the main looper's clock).
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            main[0] = org.robolectric.Shadows.shadowOf(welcome).getNextStartedActivity();
            return main[0] != null;
        });
        return org.robolectric.Robolectric.buildActivity(com.evnotra.ivfassist.ui.other.MainActivity.class, main[0]).setup().visible().get();
    }

    /** Opens a post's page the way a feed row does. */
    static android.app.Activity openPost(int tid) {
        return org.robolectric.Robolectric.buildActivity(com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity.class,
                com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment.createIntent(
                        androidx.test.core.app.ApplicationProvider.getApplicationContext(), tid, false, 0, 0))
                .setup().visible().get();
    }

    /** Clicks the view under root that shows exactly text (in the latest dialog when root is null). */
    static void click(View root, String text) {
        ShadowLooper.idleMainLooper();
        View from = root != null ? root : org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View view = withText(from, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the list row that holds a view showing exactly text. */
    static void clickRow(View root, String text) {
        View view = withText(root, text);
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no row shows " + text);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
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

    /** Whether a TextView under root shows exactly text. */
    static boolean hasText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view under root of the given type, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
