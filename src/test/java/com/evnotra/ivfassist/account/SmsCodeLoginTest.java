/*
 * Checks the SMS-code login against the test backend. The phone is entered, the code the server
 * sent is read back, and a code that surely differs from it is tried first. That attempt must
 * raise the wrong-code toast and leave the screen open. The real code then closes it, stores on
 * the device a token the server maps to the device's uid, and starts the set-password screen.
 */
package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evnotra.ivfassist.ui.login.LoginDoActivity;
import com.evnotra.ivfassist.ui.login.SetPasswordActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.LoginBinding;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeLoginTest {

    @Test
    public void wrongCodeIsRefusedAndTheSentCodeLogsIn() throws Exception {
        ReplacementServer server = Screens.server();
        String phone = "13900000001";
        LoginDoActivity login = Screens.enterPhone(phone);
        waitUntil(() -> server.sentCode(phone) != null);
        String code = server.sentCode(phone);
        LoginBinding form = Screens.binding(login);

        // The wrong code is chosen so it can never match: if the server sent 000000 the test types
        // 111111, and for any other code it types 000000.
        form.phoneTable.setInputTxt(code.equals("000000") ? "111111" : "000000");
        form.button.performClick();
        waitUntil(() -> toast().equals("验证码错误"));
        assertEquals("验证码错误", toast());
        // A refused code keeps the login screen open, so the same form can be used again below.
        assertFalse(login.isFinishing());

        form.phoneTable.setInputTxt(code);
        form.button.performClick();
        waitUntil(login::isFinishing);
        JsonObject tokens = server.object("tokens");
        // The token saved on the device must exist in the server's tokens object and map to the
        // uid the device stored, which ties the local session to the server's.
        assertTrue(tokens.has(PrefsUtil.getAccessToken()));
        assertEquals(tokens.get(PrefsUtil.getAccessToken()).getAsInt(), PrefsUtil.getUid());
        // After a code login, the login screen's next started activity must be the set-password
        // screen.
        assertNotNull(startNextActivity(login, SetPasswordActivity.class));
    }
}
