package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;


import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.util.Tools;

import app.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PregnancyInfoTest {

    /** Weekly-change link, pregnant 10 weeks: week 10's page shows the server's notes, its tab readable in the strip. */
    @Test
    public void weeklyChangeShowsTheServersNotes() throws Exception {
        Screens.signIn(9101);
        UserInfo me = PrefsUtil.getUserInfo();
        me.setTransplant_date((int) (System.currentTimeMillis() / 1000) - 73 * 86400);
        me.setDue_date(me.getTransplant_date() + 280 * 86400);  // due 280 days on: week 10 now
        PrefsUtil.saveUserInfo(me);
        waitUntil(() -> PrefsUtil.getUserInfo().getTransplant_date() != 0);
        MainActivity host = launchApp();
        Activity weekly = openHomeTool(host, "每周变化");

        waitForText(weekly, "孕10周宝宝的变化");
        waitForText(weekly, "宝宝约4厘米长，手指和脚趾已经分开。");
        assertReadableTab(weekly, "孕10周");
    }

    /** 17 weeks pregnant: the antenatal link shows the week-20 checkup, its list marks it next; the tips link shows today's tips under today's readable tab. */
    @Test
    public void antenatalCheckupsAndTodaysTips() throws Exception {
        Screens.signIn(9101);
        UserInfo me = PrefsUtil.getUserInfo();
        me.setDue_date(DateUtil.toTimestamp(DateUtil.today().plusDays(159), true));  // day 121 of 280, stored as the due-date screen stores a day
        me.setTransplant_date(me.getDue_date() - 280 * 86400);
        PrefsUtil.saveUserInfo(me);
        MainActivity host = launchApp();
        Activity detail = openHomeTool(host, "产检");
        assertNotNull(findViewWithText(detail.getWindow().getDecorView(), "大排畸"));
        clickText(detail, "查看全部产检");
        Activity list = startNextActivity(detail);
        assertNotNull(findViewWithText(list.getWindow().getDecorView(), "您即将开始丨第3次产检"));
        assertNotNull(findViewWithText(list.getWindow().getDecorView(), "孕12周 | 第1次产检"));

        Activity tips = openHomeTool(host, "每日提醒");
        int day = Tools.getDaysSince(me.getDue_date());
        waitForText(tips, "孕" + day + "天宝宝的变化");
        assertNotNull(findViewWithText(tips.getWindow().getDecorView(), "宝宝开始能听到妈妈的心跳和说话声了。"));
        assertReadableTab(tips, "孕" + day + "天");
    }

    /** The tab titled title is at least a finger (48dp) wide and lies wholly in the visible part of the strip (scrolled to it). */
    private static void assertReadableTab(Activity screen, String title) {
        runMainLooperFor(300);
        View tab = (View) findViewWithText(screen, title).getParent();
        assertTrue(tab.getWidth() >= 48 * screen.getResources().getDisplayMetrics().density);
        Rect shown = new Rect();
        assertTrue(tab.getGlobalVisibleRect(shown) && shown.width() == tab.getWidth());
    }
}
