/*
 * Covers the third-party sign-ins on the phone login screen in three tests. The first finds no
 * carrier one-tap, sees the WeChat sign-in fail with a toast, and then feeds a WeChat result for
 * an unbound account. That account binds a phone through an SMS code, and the test checks that the
 * signed-in uid's row holds both the WeChat id and the phone. The second turns on the partner-app
 * sign-in in the server's config document, starts the app signed out, and sees that sign-in
 * refused because the partner app isn't installed. The third checks, for two progress dialog
 * classes, that a dialog left showing when its screen was destroyed doesn't stop the next screen's
 * dialog from showing.
 */
package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.ui.login.BindPhoneActivity;
import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.other.WelcomeActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.DefineProgressDialog;
import com.evnotra.ivfassist.widget.LoadingDialog;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Function;

import app.binding.LoginFormBinding;
import app.binding.LoginFormBinding2;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void unavailableSignInsAreReportedAndAWechatAccountBindsAPhone() throws Exception {
        ReplacementServer server = Screens.server();
        LoginCheckPhoneActivity check = Robolectric.buildActivity(LoginCheckPhoneActivity.class,
                LoginCheckPhoneActivity.createIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        LoginFormBinding2 form = Screens.binding(check);
        // No carrier gateway: the one-tap button turns into the plain "next" of the phone login.
        waitUntil(() -> form.button.getText().toString().equals("下一步"));
        assertEquals("下一步", form.button.getText().toString());

        // The agreement box is ticked first so that tapping a sign-in option proceeds to the
        // sign-in itself.
        form.checkBox.setChecked(true);
        form.checkedTwo.performClick();
        waitUntil(() -> toast().startsWith("第三方登录错误"));
        // The message passed to assertTrue is the toast itself, so a failure prints what was
        // actually shown.
        assertTrue(toast(), toast().startsWith("第三方登录错误!错误原因:") && toast().contains("Wechat"));

        // What the WeChat sign-in hands over on success: an account not yet bound opens BindPhoneActivity.
        check.loginWithThirdParty("wx-open-1", "wx-token", "Wechat");
        BindPhoneActivity bind = startNextActivity(check, BindPhoneActivity.class);
        LoginFormBinding bindForm = Screens.binding(bind);
        String phone = "13800000003";
        bindForm.codeInput.setText(phone);
        // Tapping subtitle requests the SMS code for the phone typed into codeInput; the code the
        // server sent then goes into phoneInput.
        bindForm.subtitle.performClick();
        waitUntil(() -> server.sentCode(phone) != null);
        bindForm.phoneInput.setText(server.sentCode(phone));
        bindForm.submitButton.performClick();
        waitUntil(bind::isFinishing);

        int uid = server.object("tokens").get(PrefsUtil.getAccessToken()).getAsInt();
        String boundTo = null;
        // The loop scans every user row for the WeChat id. If no row has it, boundTo stays null
        // and the assertion below fails. If several rows have it, each must belong to the
        // signed-in uid, and the last phone read is kept.
        for (JsonElement row : server.table("users")) {
            if (row.getAsJsonObject().has("oauth_Wechat") && row.getAsJsonObject().get("oauth_Wechat").getAsString().equals("wx-open-1")) {
                assertEquals(uid, row.getAsJsonObject().get("uid").getAsInt());
                boundTo = row.getAsJsonObject().get("phone").getAsString();
            }
        }
        assertEquals(phone, boundTo);
        assertEquals(4, PrefsUtil.getLoginChannel());
    }

    @Test
    public void partnerAppLoginShownByTheConfigNeedsTheApp() throws Exception {
        ReplacementServer server = Screens.server();
        // The operator's config turns the partner-app sign-in on; the app reads it at start.
        server.object("documents").getAsJsonObject("ivf/restful/config.json").addProperty("crazy_auth", 1);
        // The finally block turns crazy_auth back to 0, so the config change doesn't last past
        // this test, pass or fail.
        try {
            // A cleared token and an empty profile mean the app starts signed out, and the privacy
            // and update-guide flags already marked as shown let WelcomeActivity go straight to
            // the phone login.
            PrefsUtil.setAccessToken("");
            PrefsUtil.saveUserInfo(new UserInfo());
            PrefsUtil.setPrivacyAgreementShown(true);
            PrefsUtil.saveUpdateGuideShownVersion();
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                    WelcomeActivity.getLaunchIntent(ApplicationProvider.getApplicationContext())).setup().get();
            LoginCheckPhoneActivity check = startNextActivity(welcome, LoginCheckPhoneActivity.class);
            LoginFormBinding2 form = Screens.binding(check);
            // The partner-app option is visible only because of the crazy_auth value set above,
            // which the app reads at start.
            assertEquals(View.VISIBLE, form.checkedOne.getVisibility());

            form.checkBox.setChecked(true);
            form.checkedOne.performClick();
            waitUntil(() -> toast().contains("授权"));
            assertEquals("亲，你没有安装可以完成授权的疯狂造人版本哦", toast());
            // The refused sign-in must leave the device signed out, with the token still empty.
            assertEquals("", PrefsUtil.getAccessToken());
        } finally {
            server.object("documents").getAsJsonObject("ivf/restful/config.json").addProperty("crazy_auth", 0);
        }
    }

    /**
     * The sign-in screen waits on the partner app behind its progress dialog; destroyed there by the
     * system, it never dismisses the dialog, and the next screen's progress dialog still shows.
     */
    @Test
    public void aProgressDialogGoneWithItsScreenLetsTheNextOneShow() {
        assertTrue(showsAfterOneGoneWithItsScreen(DefineProgressDialog::new));
        assertTrue(showsAfterOneGoneWithItsScreen(screen -> new LoadingDialog(screen, null)));
    }

    /**
     * Returns whether a second dialog from the factory shows, after a first one was left showing
     * while its activity was destroyed and that activity's windows were closed.
     */
    private static boolean showsAfterOneGoneWithItsScreen(Function<Activity, Dialog> progress) {
        ActivityController<FragmentActivity> waiting = Robolectric.buildActivity(FragmentActivity.class).setup();
        Dialog left = progress.apply(waiting.get());
        left.show();
        // Running the main looper lets the show step finish before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        waiting.pause().stop().destroy();
        // What Android does with the windows of a destroyed screen (ActivityThread.handleDestroyActivity); Robolectric does not.
        WindowManagerGlobal.getInstance().closeAll(left.getWindow().getAttributes().token, FragmentActivity.class.getName(), "Activity");
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh activity stands in for the next screen; the result is simply whether its dialog
        // reports it is showing.
        Dialog next = progress.apply(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        next.show();
        return next.isShowing();
    }
}
