package com.evnotra.ivfassist.records;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PregnancyInfoTest {

    /** Weekly-change link, pregnant 10 weeks: week 10's page shows the server's notes. */
    @Test
    public void weeklyChangeShowsTheServersNotes() throws Exception {
        TestServer.get();
        FragmentActivity host = Screens.host();
        PrefsUtil.setAccessToken("records-token-9101");
        UserInfo me = new UserInfo();
        me.setTransplant_date((int) (System.currentTimeMillis() / 1000) - 73 * 86400);
        me.setDue_date(me.getTransplant_date() + 280 * 86400);  // due 280 days on: week 10 now
        PrefsUtil.saveUserInfo(me);
        Screens.await(() -> PrefsUtil.getUserInfo().getTransplant_date() != 0);
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"weeklyChange\"}");
        Activity weekly = Screens.next(host);

        Screens.await(() -> Screens.text(weekly.getWindow().getDecorView(), "孕10周宝宝的变化") != null);
        Screens.await(() -> Screens.text(weekly.getWindow().getDecorView(), "宝宝约4厘米长，手指和脚趾已经分开。") != null);
    }
}
