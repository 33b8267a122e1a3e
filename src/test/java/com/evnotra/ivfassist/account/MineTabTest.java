package com.evnotra.ivfassist.account;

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
        Screens.until(() -> Screens.withText(root, "降调第十天的感受") != null);

        mine.viewPager.setCurrentItem(1);
        Screens.until(() -> Screens.withText(root, "一起加油，等你的好消息") != null);
        assertEquals(1, DbUtils.getInstance().queryReplyPost(10621).getComment_count());

        mine.viewPager.setCurrentItem(2);
        Screens.until(() -> Screens.withText(root, "第二次移植后的第五天") != null);

        mine.footerInclude.tvDiary.performClick();
        CommonActivity diary = Screens.next(main, CommonActivity.class);
        View diaryRoot = diary.getWindow().getDecorView();
        Screens.until(() -> Screens.withText(diaryRoot, "1篇试管日记") != null);
        // Gifts are paid for, and payment answers unpaid here: none were received.
        assertNotNull(Screens.withText(diaryRoot, "共收到价值 0.00 元礼物"));

        // The diary's bar opens the gifts I received: the server's gift list, as empty, with its totals.
        Screens.click(diaryRoot, "收到的礼物");
        ReceivedGiftsListActivity gifts = Screens.next(diary, ReceivedGiftsListActivity.class);
        View giftsRoot = gifts.getWindow().getDecorView();
        Screens.until(() -> Screens.withText(giftsRoot, "余额0.00元") != null);
        assertNotNull(Screens.withText(giftsRoot, "已提现0.00元"));
    }
}
