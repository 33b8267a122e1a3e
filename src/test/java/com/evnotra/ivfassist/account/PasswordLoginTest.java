/*
 * Checks that a password set after an SMS-code login is stored on the server and later signs the
 * same user in by phone and password. A five-character password is refused with a toast and leaves
 * the user's row without a password field. An eight-character one closes the screen and adds the
 * field. With the access token then cleared, the phone login opens on its password view, and
 * signing in there yields a token that the server maps to that row's uid.
 */
package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.ui.login.LoginDoActivity;
import com.evnotra.ivfassist.ui.login.SetPasswordActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.LoginBinding;
import app.binding.LoginTableBinding;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void passwordSetAfterCodeLoginLogsInNextTime() throws Exception {
        ReplacementServer server = Screens.server();
        String phone = "13900000002";
        SetPasswordActivity set = startNextActivity(Screens.codeLogin(server, phone), SetPasswordActivity.class);
        JsonObject user = TestServer.user(PrefsUtil.getUid());
        LoginTableBinding form = Screens.binding(set);

        form.loginTable.setInputTxt("12345");
        form.confirmButton.performClick();
        // The toast comes from the app's own check, so waiting for its exact text is what shows
        // that the short password was refused.
        waitUntil(() -> toast().equals("密码至少6位"));
        assertEquals("密码至少6位", toast());
        assertFalse(user.has("password"));

        form.loginTable.setInputTxt("secret66");
        form.confirmButton.performClick();
        waitUntil(set::isFinishing);
        assertTrue(user.has("password"));

        // An empty token makes the app treat the device as signed out, so the phone login below
        // runs as a fresh sign-in.
        PrefsUtil.setAccessToken("");
        LoginDoActivity login = Screens.enterPhone(phone);
        LoginBinding loginForm = Screens.binding(login);
        // For a phone that already has a password, the switcher must be on its second child, where
        // the password is typed.
        assertEquals(1, loginForm.switcher.getDisplayedChild());
        loginForm.emailTable.setInputTxt("secret66");
        loginForm.button.performClick();
        waitUntil(login::isFinishing);
        // The token now saved on the device must map, in the server's tokens object, to the uid of
        // the row that received the password.
        assertEquals(user.get("uid").getAsInt(), server.object("tokens").get(PrefsUtil.getAccessToken()).getAsInt());
    }
}
