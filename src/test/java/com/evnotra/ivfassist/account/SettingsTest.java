package com.evnotra.ivfassist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.evnotra.ivfassist.R;

import com.evnotra.ivfassist.ui.login.LoginCheckPhoneActivity;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.usercenter.BaseThirdBindActivity;
import com.evnotra.ivfassist.ui.usercenter.BlockUsersActivity;
import com.evnotra.ivfassist.ui.usercenter.SettingActivity;
import com.evnotra.ivfassist.ui.usercenter.ThirdBindActivity;
import com.evnotra.ivfassist.util.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.ScrollFormBinding3;
import replacement.ReplacementServer;

/** Job 7: settings from the Mine tab: push turned off, a blocked user removed from the list, the developer mode, switching account; binding WeChat, unbinding Weibo. */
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

    /** Account management from settings: WeChat bound through the sign-in's result, Weibo unbound, the last binding kept. */
    @Test
    public void bindWechatUnbindWeibo() throws Exception {
        ReplacementServer server = Screens.server();
        MainActivity main = Screens.mineTab(10608, "禾苗").get();
        Screens.mine(main).logoImage.performClick();
        SettingActivity settings = Screens.next(main, SettingActivity.class);
        ((ScrollFormBinding3) Screens.binding(settings)).itemThirdBind.performClick();
        ThirdBindActivity bind = Screens.next(settings, ThirdBindActivity.class);
        Screens.until(() -> bind.findViewById(R.id.tvSina).getVisibility() == View.VISIBLE);

        // The WeChat sign-in is not available here; what it hands over on success is then bound.
        bind.findViewById(R.id.tvWeChatTitle).performClick();
        Screens.until(() -> Screens.toast().startsWith("第三方登录错误"));
        Bundle signedIn = new Bundle();
        signedIn.putString("PlatformId", "wx-10608");
        signedIn.putString("PlatformToken", "wx-token");
        signedIn.putString("Platform", "Wechat");
        signedIn.putString("PlatformName", "禾苗");
        java.lang.reflect.Field handler = BaseThirdBindActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(bind)).obtainMessage(3, signedIn).sendToTarget();
        Screens.until(() -> bind.findViewById(R.id.tvWeChat).getVisibility() == View.VISIBLE);
        assertEquals("wx-10608", Screens.user(server, 10608).get("oauth_Wechat").getAsString());
        Screens.click(Screens.dialog(bind), "知道了");

        bind.findViewById(R.id.tvSina).performClick();
        Screens.click(Screens.dialog(bind), "确定");
        Screens.until(() -> bind.findViewById(R.id.tvSinaTitle).getVisibility() == View.VISIBLE);
        assertFalse(Screens.user(server, 10608).has("oauth_SinaWeibo"));
        Screens.click(Screens.dialog(bind), "知道了");

        bind.findViewById(R.id.tvWeChat).performClick();
        assertNotNull(Screens.withText(Screens.dialog(bind), "这是你唯一的登录方式，暂时不能解除绑定"));
    }
}
