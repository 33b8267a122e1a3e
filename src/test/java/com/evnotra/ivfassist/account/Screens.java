package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivityController;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.login.LoginDoActivity;
import com.evnotra.ivfassist.ui.more.MoreFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.lib.utilandview.ContextProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.auth.LoginSession;
import app.binding.LoginBinding;
import app.binding.LoginFormBinding2;
import app.binding.TabBarBinding;
import app.binding.TabPagerBinding3;
import replacement.ReplacementServer;

/** The account area's own steps: the backend, signing in, the Mine tab, started screens not run, bindings, toasts and user rows. */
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

    /** The login screen as the app opens it: agreement ticked, phone typed, "next" tapped. */
    static LoginDoActivity enterPhone(String phone) {
        LoginCheckPhoneActivity check = Robolectric.buildActivity(LoginCheckPhoneActivity.class,
                LoginCheckPhoneActivity.createIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        LoginFormBinding2 form = binding(check);
        waitUntil(() -> form.button.getText().toString().equals("下一步"));
        form.checkBox.setChecked(true);
        form.loginTable.setInputTxt(phone);
        form.button.performClick();
        return startNextActivity(check, LoginDoActivity.class);
    }

    /** Logs in with the SMS code the server sent; returns the login screen, which started the next ones. */
    static LoginDoActivity codeLogin(ReplacementServer server, String phone) {
        LoginDoActivity login = enterPhone(phone);
        waitUntil(() -> server.sentCode(phone) != null);
        LoginBinding form = binding(login);
        form.phoneTable.setInputTxt(server.sentCode(phone));
        form.button.performClick();
        waitUntil(login::isFinishing);
        return login;
    }

    /** Waits for from to start a screen of the type (passing over others), the screen not run. */
    static void started(Activity from, Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitUntil(type.getSimpleName() + " started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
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

    /**
     * A seeded user (account.json) signed in as a login leaves it (token, uid, the profile's uid),
     * the app started from the launcher and the Mine tab opened; waits for the header to show the
     * user's name from the server.
     */
    static ActivityController<MainActivity> mineTab(int uid, String name) {
        server();
        LoginSession.save("account-token-" + uid, uid, 5);
        UserInfo info = new UserInfo();
        info.setUid(uid);
        PrefsUtil.saveUserInfo(info);
        PrefsUtil.setPrivacyAgreementShown(true);
        PrefsUtil.saveUpdateGuideShownVersion();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.getLaunchIntent(ApplicationProvider.getApplicationContext())).setup().get();
        ActivityController<MainActivity> main = startNextActivityController(welcome, MainActivity.class);
        TabBarBinding.bind((View) main.get().findViewById(R.id.option_main).getParent().getParent()).optionFour.performClick();
        waitUntil("the Mine tab showing " + name,
                () -> mine(main.get()) != null && name.equals(mine(main.get()).footerInclude.tvUserName.getText().toString()));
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
}
