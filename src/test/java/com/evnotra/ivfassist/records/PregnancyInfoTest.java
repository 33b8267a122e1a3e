package com.evnotra.ivfassist.records;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;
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

    /** 17 weeks pregnant: the antenatal link shows the week-20 checkup, its list marks it next; the tips link shows today's tips. */
    @Test
    public void antenatalCheckupsAndTodaysTips() throws Exception {
        FragmentActivity host = Screens.host();
        Screens.signIn(TestServer.get(), 9101);
        UserInfo me = PrefsUtil.getUserInfo();
        me.setDue_date((int) (System.currentTimeMillis() / 1000) + 159 * 86400);  // day 121 of 280
        me.setTransplant_date(me.getDue_date() - 280 * 86400);
        PrefsUtil.saveUserInfo(me);
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"goToAntenatalDetail\"}");
        Activity detail = Screens.next(host);
        assertNotNull(Screens.text(detail.getWindow().getDecorView(), "大排畸"));
        Screens.click(detail, "查看全部产检");
        Activity list = Screens.next(detail);
        assertNotNull(Screens.text(list.getWindow().getDecorView(), "您即将开始丨第3次产检"));
        assertNotNull(Screens.text(list.getWindow().getDecorView(), "孕12周 | 第1次产检"));

        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"dailyTips\"}");
        Activity tips = Screens.next(host);
        int day = Tools.getDaysSince(me.getDue_date());
        Screens.await(() -> Screens.text(tips.getWindow().getDecorView(), "孕" + day + "天宝宝的变化") != null);
        assertNotNull(Screens.text(tips.getWindow().getDecorView(), "宝宝开始能听到妈妈的心跳和说话声了。"));
    }
}
