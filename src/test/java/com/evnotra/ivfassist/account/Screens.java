package com.evnotra.ivfassist.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.lib.utilandview.ContextProvider;
import com.evnotra.ivfassist.ui.login.LoginDoActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.more.MoreFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import app.auth.LoginSession;
import app.binding.LoginBinding;
import app.binding.TabBarBinding;
import app.binding.TabPagerBinding3;
import app.binding.LoginFormBinding2;
import replacement.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the account tests share: waiting, following started screens, reading bindings and toasts. */
final class Screens {
    private Screens() {
    }

    /**
     * The backend, and the app as Android starts it: Robolectric creates no manifest provider,
     * so the context provider the app reads its Context from is set up here, as the system would.
     */
    static ReplacementServer server() {
        Robolectric.setupContentProvider(ContextProvider.class, "com.evnotra.ivfassist.contextprovider");
        return TestServer.get();
    }

    /** Runs the main looper (its clock too) until the condition holds (10 s at most). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen as the app opens it: agreement ticked, phone typed, "next" tapped. */
    static LoginDoActivity enterPhone(String phone) throws InterruptedException {
        LoginCheckPhoneActivity check = Robolectric.buildActivity(LoginCheckPhoneActivity.class,
                LoginCheckPhoneActivity.createIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        LoginFormBinding2 form = binding(check);
        until(() -> form.button.getText().toString().equals("下一步"));
        form.checkBox.setChecked(true);
        form.loginTable.setInputTxt(phone);
        form.button.performClick();
        return next(check, LoginDoActivity.class);
    }

    /** Logs in with the SMS code the server sent; returns the login screen, which started the next ones. */
    static LoginDoActivity codeLogin(ReplacementServer server, String phone) throws InterruptedException {
        LoginDoActivity login = enterPhone(phone);
        until(() -> server.sentCode(phone) != null);
        LoginBinding form = binding(login);
        form.phoneTable.setInputTxt(server.sentCode(phone));
        form.button.performClick();
        until(login::isFinishing);
        return login;
    }

    /** Waits for the activity to start another one, of the given class, and runs it. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Waits for the activity to start one of the given class; its intent. */
    static Intent started(Activity from, Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        if (found[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + type.getSimpleName());
        }
        return found[0];
    }

    /** The view binding of a BaseViewBindingActivity. */
    @SuppressWarnings("unchecked")
    static <B> B binding(Activity activity) {
        try {
            java.lang.reflect.Method get = com.evnotra.ivfassist.ui.base.BaseViewBindingActivity.class.getDeclaredMethod("getBinding");
            get.setAccessible(true);
            return (B) get.invoke(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast ("" when none). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        return toast.getView() instanceof TextView ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * A seeded user (account.json) signed in as a login leaves it (token, uid, the profile's uid),
     * the app started from the launcher and the Mine tab opened; waits for the header to show the
     * user's name from the server.
     */
    static ActivityController<MainActivity> mineTab(int uid, String name) throws InterruptedException {
        server();
        LoginSession.save("account-token-" + uid, uid, 5);
        UserInfo info = new UserInfo();
        info.setUid(uid);
        PrefsUtil.saveUserInfo(info);
        PrefsUtil.setPrivacyAgreementShown(true);
        PrefsUtil.saveUpdateGuideShownVersion();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.getLaunchIntent(ApplicationProvider.getApplicationContext())).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(welcome, MainActivity.class)).setup().visible();
        TabBarBinding.bind((View) main.get().findViewById(R.id.option_main).getParent().getParent()).optionFour.performClick();
        until(() -> mine(main.get()) != null && name.equals(mine(main.get()).footerInclude.tvUserName.getText().toString()));
        if (mine(main.get()) == null || !name.equals(mine(main.get()).footerInclude.tvUserName.getText().toString())) {
            throw new AssertionError("the Mine tab does not show " + name);
        }
        return main;
    }

    /** The Mine tab's views, once shown. */
    static TabPagerBinding3 mine(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreFragment && fragment.getView() != null) {
                return TabPagerBinding3.bind(fragment.getView());
            }
        }
        return null;
    }

    /** The root of the newest dialog fragment's window. */
    static View dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment last = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                last = (DialogFragment) fragment;
            }
        }
        if (last == null) {
            throw new AssertionError("no dialog shown");
        }
        return last.getDialog().getWindow().getDecorView();
    }

    /** The view under root showing exactly text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    /** Taps the view showing text, or the nearest parent that takes taps. */
    static void click(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's row of a user. */
    static com.google.gson.JsonObject user(ReplacementServer server, int uid) {
        for (com.google.gson.JsonElement row : server.table("users")) {
            if (row.getAsJsonObject().get("uid").getAsInt() == uid) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + uid);
    }

    /** The first view under root of the given type, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
