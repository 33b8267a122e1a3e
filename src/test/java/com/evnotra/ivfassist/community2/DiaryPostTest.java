/*
 * Writes a diary post under Robolectric from the 试管日记 entry. The write dialog's first card opens
 * the plain editor, whose hospital is filled from my cycle; the cycle screen confirms it and hands
 * its result back, and the post is sent with a title, a body and a shared cost book. The test then
 * checks the sent page, the diary list, the server's stored post and my stored cycle.
 */
package com.evnotra.ivfassist.community2;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.ScreenSteps;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.openWriteEntry;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.ivfassist.ui.bbs.post.ExperiencePostActivity;
import com.google.gson.JsonObject;

import app.binding.InfoCardBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class DiaryPostTest {
    /**
     * Raw view ids for findViewById on the list, editor and post screens; each must match the
     * app's resource id, or the lookup returns null.
     */
    private static final int WRITE = 2131296825;
    private static final int TOP_INFO = 2131298483;
    private static final int HOSPITAL = 2131298369;
    private static final int SHARE_COST_BOOK = 2131296593;
    private static final int EDITOR = 2131296594;
    private static final int TITLE = 2131296785;

    /** From the diary list: a long post with my hospital and cycle confirmed, sharing my cost book; then opened, and listed. */
    @Test
    public void writesADiaryWithItsCycleAndSharesTheCostBook() throws Exception {
        ReplacementServer server = Screens2.signIn();
        Activity list = openWriteEntry(Screens2.start(), "试管日记");
        waitForText(list, "我的试管日记：第一次移植");
        list.findViewById(WRITE).performClick();
        // The write button shows a dialog fragment tagged SendPostDialogFragment; its view is
        // bound with InfoCardBinding and its first label is clicked.
        InfoCardBinding.bind(shownDialogFragmentView((FragmentActivity) list, "SendPostDialogFragment")).label1.performClick();

        Activity send = startNextActivity(list);
        assertTrue(send instanceof NewSendPostActivity);
        // The hospital label fills in later, so the check waits for its text rather than reading
        // it once.
        waitUntil("hospital from my cycle", () -> "西湖妇幼生殖中心".contentEquals(((TextView) send.findViewById(HOSPITAL)).getText()));
        send.findViewById(TOP_INFO).performClick();
        Activity info = startNextActivity(send);
        assertTrue(info instanceof ExperiencePostActivity);
        waitForText(info, "西湖妇幼生殖中心");
        info.findViewById(R.id.tv_confirm).performClick();
        // The cycle screen finishes itself on confirm; only then is its result passed back to the
        // editor.
        waitUntil("cycle info saved", info::isFinishing);
        ScreenSteps.returnResult(send, info);

        ((EditText) send.findViewById(TITLE)).setText("第二次移植终于成功了，记录全过程");
        // The body is the first EditText under the EDITOR view.
        EditText body = findViewOfType(send.findViewById(EDITOR), EditText.class);
        body.setText("从进周到验孕，每一步都记下来了。");
        ((CheckBox) send.findViewById(SHARE_COST_BOOK)).setChecked(true);
        send.findViewById(R.id.tv_post_topic_send).performClick();
        Activity sent = startNextActivity(send);

        // The post shows its diary info (hospital, diagnosis) and what my shared cost book holds for this cycle.
        waitForText(sent, "西湖妇幼生殖中心");
        waitForText(sent, "¥500.00");
        // Opening the diary entry again from a new home checks that the new title is listed there.
        waitForText(openWriteEntry(Screens2.start(), "试管日记"), "第二次移植终于成功了，记录全过程");
        JsonObject post = server.table("posts").get(server.table("posts").size() - 1).getAsJsonObject();
        assertEquals(Screens2.ME, post.get("authorid").getAsInt());
        assertEquals("第二次移植终于成功了，记录全过程", post.get("subject").getAsString());
        assertEquals("西湖妇幼生殖中心", post.get("addition").getAsString());
        assertEquals(1, post.get("cost_share").getAsInt());
        // My stored cycle under key 2 must now carry hospital id 202, so confirming on the cycle
        // screen saved it on the server.
        JsonObject cycle = TestServer.user(Screens2.ME).getAsJsonObject("cycles").getAsJsonObject("2");
        assertEquals(202, cycle.get("hospital_id").getAsInt());
    }
}
