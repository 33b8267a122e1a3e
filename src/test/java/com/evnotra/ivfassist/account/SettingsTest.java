package com.evnotra.ivfassist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.usercenter.BlockUsersActivity;
import com.evnotra.ivfassist.ui.usercenter.SettingActivity;
import com.evnotra.ivfassist.util.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.ScrollFormBinding3;
import replacement.ReplacementServer;

/** Job 7: settings from the Mine tab: push turned off, a blocked user removed from the list, the developer mode, switching account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void pushOffUnblockDeveloperModeAndSwitchAccount() throws Exception {
        ReplacementServer server = Screens.server();
        MainActivity main = Screens.mineTab(10604, "禾禾").get();
        Screens.mine(main).logoImage.performClick();
        SettingActivity settings = Screens.next(main, SettingActivity.class);
        ScrollFormBinding3 form = Screens.binding(settings);
        Screens.until(form.swPusher::isChecked);

        form.swPusher.setChecked(false);
        Screens.click(Screens.dialog(settings), "确定");
        Screens.until(() -> Screens.user(server, 10604).has("push_status"));
        assertEquals(0, Screens.user(server, 10604).get("push_status").getAsInt());
        assertFalse(form.swPusher.isChecked());

        form.itemBlockUsers.performClick();
        BlockUsersActivity blocked = Screens.next(settings, BlockUsersActivity.class);
        View root = blocked.getWindow().getDecorView();
        Screens.until(() -> Screens.withText(root, "麦穗") != null);
        Screens.click(root, "移除");
        Screens.until(() -> Screens.withText(root, "麦穗") == null);
        assertFalse(server.object("user_blocks").has("10604:10603"));

        // Three quick taps on the title open the developer mode with the server environment.
        View title = Screens.withText(settings.getWindow().getDecorView(), "设置");
        for (int i = 0; i < 3; i++) {
            title.performClick();
        }
        AliyunVodPlayerBaseActivity dev = Screens.next(settings, AliyunVodPlayerBaseActivity.class);
        Screens.until(() -> Screens.withText(dev.getWindow().getDecorView(), "切换环境(当前环境: " + Tools.getServerEnv() + ")") != null);
        assertNotNull(Screens.withText(dev.getWindow().getDecorView(), "切换环境(当前环境: " + Tools.getServerEnv() + ")"));

        Screens.click(settings.getWindow().getDecorView(), "切换账号");
        Screens.started(settings, LoginCheckPhoneActivity.class);
    }
}
