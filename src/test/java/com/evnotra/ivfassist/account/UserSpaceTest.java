package com.evnotra.ivfassist.account;

import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.ui.leancloud.ConversationActivity;
import com.evnotra.ivfassist.ui.more.FavoriteListActivity;
import com.evnotra.ivfassist.ui.more.HasCloseConversationActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.FloatAppBarLRecyclerView;
import com.evnotra.ivfassist.widget.chat.LCIMInputBottomBar;
import com.evnotra.ivfassist.widget.listcells.CommonListItemView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.CoordinatorTabsBinding2;
import app.binding.TabBarBinding;
import app.binding.VoteItemBinding;
import cn.leancloud.im.v2.LCIMClient;
import replacement.ReplacementServer;

/** Job 8: who liked my post, from my posts; the liker's space with her posts, a chat with her, blocking her; a doctor's space. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceTest {

    @Test
    public void likerSpaceShowsHerPostsOpensAChatAndBlocksHer() throws Exception {
        ReplacementServer server = Screens.server();
        UserSpaceActivity space = likerSpace("青禾");
        CoordinatorTabsBinding2 page = Screens.binding(space);
        waitUntil(() -> findViewWithText(page.getRoot(), "第二次移植后的第五天") != null);
        assertEquals("青禾", page.header.tvUsername.getText().toString());

        // Not a doctor: the bar offers a private message, which opens a chat with her.
        assertEquals("私信", page.actionButton.getText().toString());
        page.actionButton.performClick();
        ConversationActivity chat = startNextActivity(space, ConversationActivity.class);
        LCIMInputBottomBar bar = chat.findViewById(R.id.input_bottom_bar);
        waitUntil(() -> bar.getTag() != null);
        assertTrue(LCIMClient.getInstance("10606").getConversation((String) bar.getTag()).getMembers().contains("10602"));

        page.header.ivMore.performClick();
        clickDialogText("拉黑该用户");
        clickDialogText("确定");
        waitUntil(() -> page.header.blockBadge.getVisibility() == View.VISIBLE);
        assertTrue(server.object("user_blocks").has("10606:10602"));
        assertTrue(PrefsUtil.isUserBlocked(10602));
    }

    /** From a home feed card, the author's name opens her space, which lists her posts, a vlog among them. */
    @Test
    public void feedAuthorSpaceListsHerPosts() throws Exception {
        MainActivity main = Screens.mineTab(10606, "秋实").get();
        TabBarBinding.bind((View) main.findViewById(R.id.option_main).getParent().getParent()).optionOne.performClick();
        // Her video card is the feed's second: its author's name, scrolled into view.
        RecyclerView feed = findViewOfType(main.getWindow().getDecorView(), FloatAppBarLRecyclerView.class);
        waitUntil("her card", () -> {
            if (findViewWithText(feed, "阿杏") != null) {
                return true;
            }
            feed.scrollBy(0, 200);
            return false;
        });
        clickText(feed, "阿杏");
        UserSpaceActivity space = startNextActivity(main, UserSpaceActivity.class);
        CoordinatorTabsBinding2 page = Screens.binding(space);
        // Her posts, the newest first: her latest (654) heads the list; her video post and her vlog (its text stored as parts), her first, further down.
        waitUntil(() -> findViewWithText(page.pager, "阿杏") != null);
        assertEquals("阿杏", page.header.tvUsername.getText().toString());
        RecyclerView posts = findViewOfType(page.pager, RecyclerView.class);
        assertEquals(654, ((CommonListAdapter) ((LRecyclerViewAdapter) posts.getAdapter()).getInnerAdapter()).getData().get(0).getTid());
        for (String text : new String[] {"试管婴儿全流程第一讲", "取卵那天的小记录"}) {
            waitUntil(text, () -> {
                if (findViewWithText(posts, text) != null) {
                    return true;
                }
                posts.scrollBy(0, 200);
                return false;
            });
        }
    }

    /** A doctor's space: the follow toggle stores and drops the follow; the advisory tab lists her answered questions. */
    @Test
    public void doctorSpaceFollowsUnfollowsAndOpensAConsultation() throws Exception {
        ReplacementServer server = Screens.server();
        // From my likes (user 麦苗), the author's name on the doctor's post opens her space.
        MainActivity main = Screens.mineTab(10609, "麦苗").get();
        Screens.mine(main).viewPager.setCurrentItem(2);
        View row = waitForText(main, "促排期间怎么吃");
        while (!(row instanceof CommonListItemView)) {
            row = (View) row.getParent();
        }
        clickText(row, "王医生");
        UserSpaceActivity space = startNextActivity(main, UserSpaceActivity.class);
        CoordinatorTabsBinding2 page = Screens.binding(space);
        waitUntil(() -> page.favoriteToggle.getVisibility() == View.VISIBLE);
        assertEquals("解决问题 10", page.header.tvReplyCount.getText().toString());
        page.pager.setCurrentItem(1);
        waitUntil(() -> findViewWithText(page.getRoot(), "促排第八天卵泡还不大怎么办") != null);
        assertNull(findViewWithText(page.getRoot(), "移植后第五天可以洗澡吗"));
        // A consultation opens its closed record, which the viewer, not its asker, may only follow with her own.
        clickText(page.getRoot(), "促排第八天卵泡还不大怎么办");
        HasCloseConversationActivity record = startNextActivity(space, HasCloseConversationActivity.class);
        waitForText(record, "可以适当延长促排时间，按时复查。");
        assertNotNull(findViewWithText(record, "我也要问医生"));

        page.favoriteToggle.performClick();
        waitUntil(() -> toast().equals("关注成功!"));
        assertTrue(server.object("user_follows").has("10609:10607"));
        page.favoriteToggle.performClick();
        waitUntil(() -> toast().equals("取消成功!"));
        assertFalse(server.object("user_follows").has("10609:10607"));
    }

    /** From my post (user 秋实) the like area opens who liked it; tapping one opens her space. */
    private static UserSpaceActivity likerSpace(String name) {
        MainActivity main = Screens.mineTab(10606, "秋实").get();
        // The Mine tab's own views: the home tab's feed cards stand in the same window.
        View root = Screens.mine(main).getRoot();
        waitUntil(() -> findViewWithText(root, "取卵后第三天") != null);
        // The row of my post.
        View cell = findViewWithText(root, "取卵后第三天");
        while (!(cell instanceof CommonListItemView)) {
            cell = (View) cell.getParent();
        }
        VoteItemBinding.bind(cell).contentLayout.performClick();
        FavoriteListActivity likes = startNextActivity(main, FavoriteListActivity.class);
        clickText(likes, name);
        return startNextActivity(likes, UserSpaceActivity.class);
    }
}
