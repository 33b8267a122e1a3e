package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.bbs.ReceivedGiftsListActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.TabPagerBinding3;

/** Job 5: the Mine tab: header, my posts, my replies (their counts kept in ReplyPost), my likes, my diary with the value of the gifts received, and the list of those gifts. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabShowsMyPostsRepliesLikesAndDiary() throws Exception {
        MainActivity main = Screens.mineTab(10601, "小满").get();
        TabPagerBinding3 mine = Screens.mine(main);
        // The Mine tab's own views: the home feed in the same window may list the same posts.
        View root = mine.getRoot();
        waitUntil(() -> findViewWithText(root, "降调第十天的感受") != null);

        mine.viewPager.setCurrentItem(1);
        waitUntil(() -> findViewWithText(root, "一起加油，等你的好消息") != null);
        assertEquals(1, DbUtils.getInstance().queryReplyPost(10621).getComment_count());

        mine.viewPager.setCurrentItem(2);
        waitUntil(() -> findViewWithText(root, "第二次移植后的第五天") != null);

        mine.footerInclude.tvDiary.performClick();
        CommonActivity diary = startNextActivity(main, CommonActivity.class);
        waitForText(diary, "1篇试管日记");
        // Gifts are paid for, and payment answers unpaid here: none were received.
        assertNotNull(findViewWithText(diary, "共收到价值 0.00 元礼物"));

        // The diary's bar opens the gifts I received: the server's gift list, as empty, with its totals.
        clickText(diary, "收到的礼物");
        ReceivedGiftsListActivity gifts = startNextActivity(diary, ReceivedGiftsListActivity.class);
        waitForText(gifts, "余额0.00元");
        assertNotNull(findViewWithText(gifts, "已提现0.00元"));
    }
}
