/*
 * Drives the settings screen, reached by tapping the Mine tab's logo image, against the test
 * backend in two tests. The first turns push off through a confirmation dialog and checks that
 * push_status 0 is stored. It then removes a blocked user and checks that the block entry is gone,
 * opens the developer mode by tapping the title three times, and checks that switching account
 * starts the phone login screen. The second binds WeChat by handing the bind screen a sign-in
 * result directly, unbinds Weibo, and checks that the last remaining binding can't be removed.
 */
package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evnotra.ivfassist.TestServer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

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
        SettingActivity settings = startNextActivity(main, SettingActivity.class);
        ScrollFormBinding3 form = Screens.binding(settings);
        // The switch must first show the server's "on" state: calling setChecked(false) on a
        // switch that is already off changes nothing and would raise no dialog.
        waitUntil(form.swPusher::isChecked);

        form.swPusher.setChecked(false);
        clickDialogText("确定");
        // The server write happens after the dialog is confirmed and runs asynchronously, so the
        // test waits for the field to appear before reading it.
        waitUntil(() -> TestServer.user(10604).has("push_status"));
        assertEquals(0, TestServer.user(10604).get("push_status").getAsInt());
        assertFalse(form.swPusher.isChecked());

        form.itemBlockUsers.performClick();
        BlockUsersActivity blocked = startNextActivity(settings, BlockUsersActivity.class);
        waitForText(blocked, "麦穗");
        clickText(blocked, "移除");
        waitUntil(() -> findViewWithText(blocked, "麦穗") == null);
        // Block entries are keyed by two uids joined with a colon, the signed-in user 10604 first,
        // so this key is the row the removal must delete.
        assertFalse(server.object("user_blocks").has("10604:10603"));

        // Three quick taps on the title open the developer mode with the server environment.
        View title = findViewWithText(settings, "设置");
        // The clicks are sent one after another with no delay between them, which counts as the
        // three quick taps that open the developer mode.
        for (int i = 0; i < 3; i++) {
            title.performClick();
        }
        AliyunVodPlayerBaseActivity dev = startNextActivity(settings, AliyunVodPlayerBaseActivity.class);
        // The expected label is built from Tools.getServerEnv(), so the check holds whichever
        // environment the build is set to.
        waitForText(dev, "切换环境(当前环境: " + Tools.getServerEnv() + ")");

        clickText(settings, "切换账号");
        // started() only waits for the intent naming LoginCheckPhoneActivity; that screen is never
        // run, so the test ends without a new login.
        Screens.started(settings, LoginCheckPhoneActivity.class);
    }

    /** Account management from settings: WeChat bound through the sign-in's result, Weibo unbound, the last binding kept. */
    @Test
    public void bindWechatUnbindWeibo() throws Exception {
        ReplacementServer server = Screens.server();
        MainActivity main = Screens.mineTab(10608, "禾苗").get();
        Screens.mine(main).logoImage.performClick();
        SettingActivity settings = startNextActivity(main, SettingActivity.class);
        ((ScrollFormBinding3) Screens.binding(settings)).itemThirdBind.performClick();
        ThirdBindActivity bind = startNextActivity(settings, ThirdBindActivity.class);
        // The Weibo row becomes visible only once the seeded user's bindings have loaded, and the
        // taps below depend on that state.
        waitUntil(() -> bind.findViewById(R.id.tvSina).getVisibility() == View.VISIBLE);

        // The WeChat sign-in is not available here; what it hands over on success is then bound.
        bind.findViewById(R.id.tvWeChatTitle).performClick();
        // In this environment the WeChat sign-in fails with this toast, so the success case is fed
        // in by hand below.
        waitUntil(() -> toast().startsWith("第三方登录错误"));
        Bundle signedIn = new Bundle();
        signedIn.putString("PlatformId", "wx-10608");
        signedIn.putString("PlatformToken", "wx-token");
        signedIn.putString("Platform", "Wechat");
        signedIn.putString("PlatformName", "禾苗在微信");
        // The message goes to the private handler field of BaseThirdBindActivity, read by
        // reflection, so this step breaks if that field is renamed or its type changes.
        java.lang.reflect.Field handler = BaseThirdBindActivity.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(bind)).obtainMessage(3, signedIn).sendToTarget();
        waitUntil(() -> bind.findViewById(R.id.tvWeChat).getVisibility() == View.VISIBLE);
        // A successful bind stores the platform id from the bundle on the user's row under
        // oauth_Wechat.
        assertEquals("wx-10608", TestServer.user(10608).get("oauth_Wechat").getAsString());
        // The bound account shows the partner account's nickname that the server stored on bind.
        waitUntil(() -> ((TextView) bind.findViewById(R.id.tvWeChat)).getText().toString().equals("禾苗在微信"));
        // The bind leaves a notice dialog open; it is dismissed so that the next dialog lookup
        // finds the Weibo confirmation.
        clickDialogText("知道了");

        bind.findViewById(R.id.tvSina).performClick();
        clickDialogText("确定");
        // After unbinding, the screen shows the Weibo title again in place of the bound account,
        // and the row loses oauth_SinaWeibo.
        waitUntil(() -> bind.findViewById(R.id.tvSinaTitle).getVisibility() == View.VISIBLE);
        assertFalse(TestServer.user(10608).has("oauth_SinaWeibo"));
        clickDialogText("知道了");

        // WeChat is now the only binding, so tapping it must bring up the refusal dialog rather
        // than an unbind confirmation.
        bind.findViewById(R.id.tvWeChat).performClick();
        waitUntil(() -> findViewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "这是你唯一的登录方式，暂时不能解除绑定") != null);
    }
}
