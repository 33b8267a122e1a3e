package com.evnotra.ivfassist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evnotra.ivfassist.ui.more.FavoriteListActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.usercenter.UserSpaceActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.listcells.CommonListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.CoordinatorTabsBinding2;
import app.binding.VoteItemBinding;
import replacement.ReplacementServer;

/** Job 8: who liked my post, from my posts; the liker's space with her posts; blocking her. */
@RunWith(RobolectricTestRunner.class)
public class UserSpaceTest {

    @Test
    public void likerSpaceShowsHerPostsAndBlocksHer() throws Exception {
        ReplacementServer server = Screens.server();
        MainActivity main = Screens.mineTab(10606, "秋实").get();
        // The Mine tab's own views: the home tab's feed cards stand in the same window.
        View root = Screens.mine(main).getRoot();
        Screens.until(() -> Screens.withText(root, "取卵后第三天") != null);
        // On my own post the like area opens the list of who liked it.
        VoteItemBinding.bind(Screens.find(root, CommonListItemView.class)).contentLayout.performClick();
        FavoriteListActivity likes = Screens.next(main, FavoriteListActivity.class);
        Screens.until(() -> Screens.withText(likes.getWindow().getDecorView(), "青禾") != null);

        Screens.click(likes.getWindow().getDecorView(), "青禾");
        UserSpaceActivity space = Screens.next(likes, UserSpaceActivity.class);
        CoordinatorTabsBinding2 page = Screens.binding(space);
        Screens.until(() -> Screens.withText(page.getRoot(), "第二次移植后的第五天") != null);
        assertEquals("青禾", page.header.tvUsername.getText().toString());

        page.header.ivMore.performClick();
        Screens.click(Screens.dialog(space), "拉黑该用户");
        Screens.click(Screens.dialog(space), "确定");
        Screens.until(() -> page.header.blockBadge.getVisibility() == View.VISIBLE);
        assertTrue(server.object("user_blocks").has("10606:10602"));
        assertTrue(PrefsUtil.isUserBlocked(10602));
    }
}
