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
import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PregnancyInfoTest {

    /** Transplanted 40 days ago (week 8, day 57): the weekly-change and tips links show that week's and day's notes, their tabs readable in the strips. */
    @Test
    public void weeklyChangeAndTipsFollowTheTransplantDate() throws Exception {
        Screens.signIn(9101);
        UserInfo me = PrefsUtil.getUserInfo();
        DateTime day = DateUtil.today().minusDays(40);
        DateTime transplant = DateUtil.newDateTime(day.getYear(), day.getMonth(), day.getDay(), 0, 0);
        // stored as the due-date screen stores a picked transplant day and the due day 263 days on
        me.setTransplant_date((int) (transplant.getMilliseconds(TimeZone.getDefault()) / 1000));
        me.setDue_date(DateUtil.toTimestamp(transplant.plusDays(263), true));
        PrefsUtil.saveUserInfo(me);
        waitUntil(() -> PrefsUtil.getUserInfo().getTransplant_date() != 0);
        MainActivity host = launchApp();
        Activity weekly = openHomeTool(host, "每周变化");

        waitForText(weekly, "孕8周宝宝的变化");
        waitForText(weekly, "约1.6厘米，五官开始成形，手指慢慢出现。");
        assertReadableTab(weekly, "孕8周");

        Activity tips = openHomeTool(host, "每日提醒");
        waitForText(tips, "孕57天宝宝的变化");
        assertNotNull(findViewWithText(tips.getWindow().getDecorView(), "宝宝的小手小脚正在长出来。"));
        assertNotNull(findViewWithText(tips.getWindow().getDecorView(), "16mm"));
        assertReadableTab(tips, "孕57天");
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
