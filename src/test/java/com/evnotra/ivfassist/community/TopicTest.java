/*
 * Walks the topic screens under Robolectric: the topic list opens a topic's page, whose post list
 * is sorted by 最新 or 最热, followed with its toggle, and added to with the page's add button.
 * order() reads the page's post tids straight from the list's adapter, so sorting is checked by
 * the positions of known tids rather than by text. The follow and the new post are checked against
 * the replacement server's stored rows.
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.entity.HomeFeedBean;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.ivfassist.ui.home.CommonListAdapter;
import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.topic.TopicListActivity;
import com.evnotra.lib.libeditor.ContentEditorView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    // The topic page's "+" (ButtonListBinding's button).
    private static final int ADD_POST = 2131296943;

    @Test
    public void listsTopicsOpensOneAndFollowsIt() throws Exception {
        ReplacementServer server = Community.signIn();
        Application app = ApplicationProvider.getApplicationContext();
        TopicListActivity.launch(app);
        // The list activity is built from the intent TopicListActivity.launch records, and made
        // visible before its rows are clicked by text.
        Activity list = Robolectric.buildActivity(TopicListActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        clickText(list, "促排日记");

        Activity detail = startNextActivity(list, TopicDetailActivity.class);
        waitForText(detail, "移植前要准备什么");
        // 最新 puts the newer post (602) first, 最热 the one with more replies (601).
        waitUntil("newest first", () -> order(detail).indexOf(602) < order(detail).indexOf(601));
        clickText(detail, "最热");
        waitUntil("hottest first", () -> order(detail).indexOf(601) < order(detail).indexOf(602));
        // The first ToggleButton in the page is the follow toggle; the stored key joins my uid, a
        // colon and 71.
        findViewOfType(detail.getWindow().getDecorView(), ToggleButton.class).performClick();
        waitUntil("follow stored", () -> server.object("topic_follows").has(Community.ME + ":71"));
        // The first row of the topics table is read for its follow count, which must be 4 after
        // the follow.
        JsonObject topic = server.table("topics").get(0).getAsJsonObject();
        assertEquals(4, topic.get("follow_count").getAsInt());

        // The topic page's "+" writes a post filed under the topic: sent, opened, then listed first under 最新.
        detail.findViewById(ADD_POST).performClick();
        // The add button opens the plain editor, whose body is the first EditText of its
        // ContentEditorView.
        NewSendPostActivity send = startNextActivity(detail, NewSendPostActivity.class);
        findViewOfType(findViewOfType(send.getWindow().getDecorView(), ContentEditorView.class), EditText.class).setText("促排第五天，卵泡在长");
        send.findViewById(R.id.tv_post_topic_send).performClick();
        waitForText(startNextActivity(send), "促排第五天，卵泡在长");
        // The newest posts row is the one just sent; its tid is then looked for at the top of the
        // 最新 order.
        JsonObject sent = server.table("posts").get(server.table("posts").size() - 1).getAsJsonObject();
        clickText(detail, "最新");
        waitUntil("my post first under 最新", () -> order(detail).indexOf(sent.get("tid").getAsInt()) == 0);
    }

    /** The tids that the topic's list holds, in its order. */
    private static List<Integer> order(Activity detail) {
        // Takes the first RecyclerView in the window; its adapter is an LRecyclerViewAdapter
        // wrapping the CommonListAdapter, so the inner adapter is unwrapped before its data is
        // read.
        RecyclerView list = findViewOfType(detail.getWindow().getDecorView(), RecyclerView.class);
        CommonListAdapter posts = (CommonListAdapter) ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // The tids keep the adapter's data order, so indexOf gives a post's position, or -1 if it
        // is not listed.
        return posts.getData().stream().map(HomeFeedBean::getTid).collect(Collectors.toList());
    }
}
