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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.binding.LoginBinding;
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
}
