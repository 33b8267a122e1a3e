package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.bbs.ReceivedGiftsListActivity;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.TabPagerBinding3;

/** Job 5: the Mine tab: header, my posts, my replies (their counts kept in ReplyPost), my likes, my diary with the value of the gifts received, and the list of those gifts. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    // Opens the post menu (the header's share button).
    private static final int MORE = 2131297143;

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

        // Her only post, deleted on its page: a pull to refresh takes it off her diary and her posts.
        clickText(diary, "降调第十天的感受");
        Activity post = startNextActivity(diary);
        waitForText(post, "降调第十天，没什么反应，记录一下。");
        post.findViewById(MORE).performClick();
        clickDialogText("删除");
        clickDialogText("删除");
        waitUntil("page closed", post::isFinishing);
        LRecyclerView diaryPosts = findViewOfType(diary.getWindow().getDecorView(), LRecyclerView.class);
        mine.viewPager.setCurrentItem(0);
        View cell = findViewWithText(root, "降调第十天的感受");
        while (!(cell instanceof LRecyclerView)) {
            cell = (View) cell.getParent();
        }
        LRecyclerView myPosts = (LRecyclerView) cell;
        diaryPosts.refresh();
        myPosts.refresh();
        waitUntil("both lists emptied", () -> count(diaryPosts) == 0 && count(myPosts) == 0);
    }

    private static int count(LRecyclerView list) {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }
}
