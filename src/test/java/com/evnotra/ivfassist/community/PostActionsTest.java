/*
 * Each test signs in as Community.ME and opens a post page by tid with Community.openPost. It acts
 * through resource ids or visible texts, then checks what the ReplacementServer stored. Rows are
 * checked in tables such as posts, reports, rewards and replies. Keys are checked in objects such
 * as likes, user_follows and poll_votes, whose keys join user and ids with colons.
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.clickDialogText;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReportActivity;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.lib.libeditor.ContentEditorView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {
    // Opens the post menu (the header's share button).
    private static final int MORE = 2131297143;
    // The bottom bar's like button and the header's follow toggle.
    private static final int LIKE = 2131298103;
    private static final int FOLLOW = 2131297921;
    // The bottom bar's mood entry, and the mood icon of the open reply box.
    private static final int MOOD = 2131298117;
    private static final int MOOD_ICON = 2131297034;

    @Test
    public void deletesMyPost() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(603);
        // Waiting for the author's name makes sure the post has loaded before its menu is opened.
        waitForText(activity, "禾苗");
        activity.findViewById(MORE).performClick();
        // The first "删除" picks the menu item; the second confirms it in the follow-up dialog.
        clickDialogText("删除");
        clickDialogText("删除");
        // After deletion the page closes itself, which is why the wait is on isFinishing.
        waitUntil("page closed", activity::isFinishing);
        // Scans for a posts row with tid 603; the last match is kept, and none must be left.
        JsonElement left = null;
        for (JsonElement post : server.table("posts")) {
            left = post.getAsJsonObject().get("tid").getAsInt() == 603 ? post : left;
        }
        assertNull(left);
    }

    @Test
    public void likesFollowsAndReportsAPost() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(601);
        waitForText(activity, "向日葵");
        activity.findViewById(LIKE).performClick();
        // The like key starts with user and post, e.g. "10101:601:0".
        waitUntil("like stored", () -> server.object("likes").has(Community.ME + ":601:0"));
        activity.findViewById(FOLLOW).performClick();
        // Following from the post header stores a follow of user 10102, keyed "10101:10102".
        waitUntil("follow stored", () -> server.object("user_follows").has(Community.ME + ":10102"));

        activity.findViewById(MORE).performClick();
        clickDialogText("举报");
        // The report is submitted with the report page's default choices.
        clickText(startNextActivity(activity, CommunityPostReportActivity.class), "提交");
        waitUntil("report stored", () -> server.table("reports").size() > 0);
        // Takes the first reports row, so the table must hold no earlier report at this point.
        assertEquals(601, server.table("reports").get(0).getAsJsonObject().get("tid").getAsInt());
    }

    @Test
    public void aGiftIsNotSentWhileUnpaid() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(604);
        // The gift is picked by its label, then a payment choice is made in the dialog that
        // follows.
        clickText(activity, "好孕糖");
        clickDialogText("支付宝支付");
        // The result dialog must say that the gift was not delivered, and no rewards row may be
        // written.
        waitUntil("result", () -> findViewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "礼物没有送达") != null);
        assertTrue(server.table("rewards").isEmpty());
    }

    @Test
    public void votesInAPollAndEditsMyPost() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity poll = Community.openPost(606);
        clickText(poll, "一周左右");
        // The option's label shows its count and text, separated by two spaces, once the vote is
        // counted.
        waitForText(poll, "3票  一周左右");
        // The vote is stored as the chosen option's id, as a string keyed by user and poll.
        assertEquals("60602", server.object("poll_votes").get(Community.ME + ":606").getAsString());

        Activity mine = Community.openPost(605);
        waitForText(mine, "进周第一天，有点忐忑。");
        mine.findViewById(MORE).performClick();
        // The first click picks "编辑" in the menu; the second confirms the dialog that follows
        // before the editor opens.
        clickDialogText("编辑");
        clickDialogText("确定");
        Activity edit = startNextActivity(mine, NewSendPostActivity.class);
        // The EditText is looked for only inside the ContentEditorView, the body editor, so the
        // first EditText in that subtree gets the new text.
        findViewOfType(findViewOfType(edit.getWindow().getDecorView(), ContentEditorView.class), EditText.class)
                .setText("进周第三天，心情平稳多了。");
        edit.findViewById(R.id.tv_post_topic_send).performClick();
        // Sending closes the editor, so the test waits for it to finish before reading the table.
        waitUntil("editor closed", edit::isFinishing);
        JsonElement post = null;
        for (JsonElement p : server.table("posts")) {
            post = p.getAsJsonObject().get("tid").getAsInt() == 605 ? p : post;
        }
        // The check uses contains rather than equals, so the stored message may hold more than the
        // typed text.
        assertTrue(post.getAsJsonObject().get("message").getAsString().contains("进周第三天，心情平稳多了。"));
    }

    @Test
    public void putsAMoodOnAPost() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(606);
        waitForText(activity, "向日葵");
        activity.findViewById(MOOD).performClick();
        // The mood icon only shows once the reply box is open, so the test waits for it before
        // clicking.
        waitUntil("reply box", () -> activity.findViewById(MOOD_ICON).isShown());
        activity.findViewById(MOOD_ICON).performClick();
        clickText(activity, "加油");
        // The row count before sending gives the index the new reply will take.
        int before = server.table("replies").size();
        activity.findViewById(R.id.btnSend).performClick();
        waitUntil("mood stored", () -> server.table("replies").size() == before + 1);
        // The new row, at index before, must carry meme_id 2 and no typed text is needed for the
        // send.
        assertEquals(2, server.table("replies").get(before).getAsJsonObject().get("meme_id").getAsInt());
    }
}
