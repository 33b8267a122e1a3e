package com.evnotra.ivfassist.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.CommunityPostReportActivity;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.lib.libeditor.ContentEditorView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        Community.await("main floor", () -> Community.hasText(activity.getWindow().getDecorView(), "禾苗"));
        activity.findViewById(MORE).performClick();
        Community.click(null, "删除");
        Community.click(null, "删除");
        Community.await("page closed", activity::isFinishing);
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
        Community.await("main floor", () -> Community.hasText(activity.getWindow().getDecorView(), "向日葵"));
        activity.findViewById(LIKE).performClick();
        Community.await("like stored", () -> server.object("likes").has(Community.ME + ":601:0"));
        activity.findViewById(FOLLOW).performClick();
        Community.await("follow stored", () -> server.object("user_follows").has(Community.ME + ":10102"));

        activity.findViewById(MORE).performClick();
        Community.click(null, "举报");
        Activity report = Robolectric.buildActivity(CommunityPostReportActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Community.click(report.getWindow().getDecorView(), "提交");
        Community.await("report stored", () -> server.table("reports").size() > 0);
        assertEquals(601, server.table("reports").get(0).getAsJsonObject().get("tid").getAsInt());
    }

    @Test
    public void aGiftIsNotSentWhileUnpaid() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(604);
        View root = activity.getWindow().getDecorView();
        Community.await("gifts", () -> Community.hasText(root, "好孕糖"));
        Community.clickRow(root, "好孕糖");
        Community.click(null, "支付宝支付");
        Community.await("result", () -> Community.hasText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "礼物没有送达"));
        assertTrue(server.table("rewards").isEmpty());
    }

    @Test
    public void votesInAPollAndEditsMyPost() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity poll = Community.openPost(606);
        View root = poll.getWindow().getDecorView();
        Community.await("poll", () -> Community.hasText(root, "一周左右"));
        Community.click(root, "一周左右");
        Community.await("vote counted", () -> Community.hasText(root, "3票  一周左右"));
        assertEquals("60602", server.object("poll_votes").get(Community.ME + ":606").getAsString());

        Activity mine = Community.openPost(605);
        Community.await("my post", () -> Community.hasText(mine.getWindow().getDecorView(), "进周第一天，有点忐忑。"));
        mine.findViewById(MORE).performClick();
        Community.click(null, "编辑");
        Community.click(null, "确定");
        Activity edit = Robolectric.buildActivity(NewSendPostActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        Community.find(Community.find(edit.getWindow().getDecorView(), ContentEditorView.class), EditText.class)
                .setText("进周第三天，心情平稳多了。");
        edit.findViewById(R.id.tv_post_topic_send).performClick();
        Community.await("editor closed", edit::isFinishing);
        JsonElement post = null;
        for (JsonElement p : server.table("posts")) {
            post = p.getAsJsonObject().get("tid").getAsInt() == 605 ? p : post;
        }
        assertTrue(post.getAsJsonObject().get("message").getAsString().contains("进周第三天，心情平稳多了。"));
    }

    @Test
    public void putsAMoodOnAPost() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(606);
        View root = activity.getWindow().getDecorView();
        Community.await("main floor", () -> Community.hasText(root, "向日葵"));
        activity.findViewById(MOOD).performClick();
        Community.await("reply box", () -> activity.findViewById(MOOD_ICON).isShown());
        activity.findViewById(MOOD_ICON).performClick();
        Community.await("moods", () -> Community.hasText(root, "加油"));
        Community.clickRow(root, "加油");
        int before = server.table("replies").size();
        activity.findViewById(R.id.btnSend).performClick();
        Community.await("mood stored", () -> server.table("replies").size() == before + 1);
        assertEquals(2, server.table("replies").get(before).getAsJsonObject().get("meme_id").getAsInt());
    }
}
