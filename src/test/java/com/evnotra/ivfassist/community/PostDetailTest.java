/*
 * Covers post 601's reply list, read through the LRecyclerView's wrapped adapter: it is paged in
 * by scrolling and then re-sorted. It also checks that post 606's two pictures stay two after a
 * pull to refresh, and that the second one opens the image browser at "2/2".
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.PostReplyBean;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyAdapter;
import com.evnotra.ivfassist.ui.other.imagebrower.ImageBrowerActivity;
import com.evnotra.ivfassist.widget.TypedContentView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    @Test
    public void readsAPostAndItsRepliesPageByPage() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(601);
        LRecyclerView list = findViewOfType(activity.getWindow().getDecorView(), LRecyclerView.class);
        // LRecyclerViewAdapter wraps the reply adapter with its own header and footer rows; only
        // getInnerAdapter's count is the number of replies.
        LRecyclerViewAdapter wrap = (LRecyclerViewAdapter) list.getAdapter();
        // The first page holds ten replies.
        waitUntil("first page of replies", () -> wrap.getInnerAdapter().getItemCount() == 10);
        assertNotNull(findViewWithText(activity, "向日葵"));

        // Each poll scrolls far down and calls onScrolled directly to trigger loading more. 12 is
        // the first page's 10 plus the last 2 of the seed's 12 floors.
        waitUntil("second page of replies", () -> {
            list.scrollBy(0, 10000);
            list.onScrolled(0, 1);
            return wrap.getInnerAdapter().getItemCount() == 12;
        });
        // The server's request log must show at least one GET of the replies endpoint.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET ivf/restful/bbs/thread/replies.json")));

        // Going back to the top brings the header, with its sort label, back into the list, so the
        // label can be found.
        list.scrollToPosition(0);
        waitUntil("the sort label", () -> activity.findViewById(R.id.tv_post_detail_sort) != null);
        activity.findViewById(R.id.tv_post_detail_sort).performClick();
        // After "最新回复" is chosen, the list reloads in newest-first order.
        clickDialogText("最新回复");
        // The seed's post 601 has 12 floors, pids 6101 to 6112: 6112 is its newest.
        waitUntil("the newest floor first", () -> ((PostReplyBean) ((PostReplyAdapter) wrap.getInnerAdapter()).getItem(0)).getPid() == 6112);
    }

    @Test
    public void opensAPostsSecondPicture() throws Exception {
        Community.signIn();
        Activity activity = Community.openPost(606);
        // Waits for the post body view and for both of its pictures to be laid out as image views.
        waitUntil("pictures", () -> findViewOfType(activity.getWindow().getDecorView(), TypedContentView.class) != null
                && findViewOfType(activity.getWindow().getDecorView(), TypedContentView.class).getImageViews().size() == 2);
        // A pull to refresh loads the post again: the pictures are those of the post, not twice.
        TypedContentView content = findViewOfType(activity.getWindow().getDecorView(), TypedContentView.class);
        // The second image view is kept, so the refresh can be seen by its being replaced.
        ImageView second = content.getImageViews().get(1);
        findViewOfType(activity.getWindow().getDecorView(), LRecyclerView.class).refresh();
        // The last image view differs from the kept one only once the body has been rebuilt after
        // the refresh.
        waitUntil("the post again", () -> content.getImageViews().get(content.getImageViews().size() - 1) != second);
        content.getImageViews().get(1).performClick();
        Activity browser = startNextActivity(activity, ImageBrowerActivity.class);
        // The browser's index shows "2/2" only if the second picture was opened and the post still
        // has two pictures after the refresh.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.tv_image_index)).getText().toString());
    }
}
