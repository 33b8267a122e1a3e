/*
 * Exercises a vlog's detail screen against the replacement server returned by Media.signIn. Each
 * test starts VLogDetailActivity for a fixed post id from a blank host and takes the launched
 * screen with startNextActivity. It then taps the like, reply and share controls and polls the
 * server's stored likes, replies and post fields until each request arrives. Dialogs are reached
 * through their fragment tags, so a renamed tag breaks the lookup.
 */
package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;


import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.video.VLogDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VlogTest {
    @Test
    public void opensVlogLikesAndComments() throws Exception {
        ReplacementServer server = Media.signIn();
        FragmentActivity host = hostActivity();
        // start only sends the intent from the host; the next line returns the screen it asked
        // for.
        VLogDetailActivity.start(host, 651);
        Activity vlog = startNextActivity(host, VLogDetailActivity.class);
        waitUntil("the vlog", () -> showsText(vlog, "取卵那天的小记录"));

        vlog.findViewById(R.id.tvLike).performClick();
        // Likes are kept as one server object whose keys join the user, the post id 651 and 0, so
        // this checks that this user's like of this post was stored.
        waitUntil("like stored", () -> server.object("likes").has(Media.ME + ":651:0"));

        vlog.findViewById(R.id.tv_reply).performClick();
        // The cast is needed because vlog is typed as a plain Activity, while the dialog lookup
        // takes a FragmentActivity.
        EditText box = shownDialogFragmentView((FragmentActivity) vlog, "VLogReplyDialogFragment").findViewById(R.id.content_edit);
        box.setText("看完很有信心，谢谢分享这段记录");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Any stored reply on thread 651 passes; its text is not compared.
        waitUntil("reply stored", () -> {
            for (JsonElement reply : server.table("replies")) {
                if (reply.getAsJsonObject().get("tid").getAsInt() == 651) {
                    return true;
                }
            }
            return false;
        });
    }

    /** My own vlog: its link copied (the share counted); its menu then offers to delete it. */
    @Test
    public void sharesAndDeletesMyOwnVlog() throws Exception {
        ReplacementServer server = Media.signIn();
        FragmentActivity host = hostActivity();
        VLogDetailActivity.start(host, 653);
        FragmentActivity vlog = (FragmentActivity) startNextActivity(host, VLogDetailActivity.class);
        waitUntil("my vlog", () -> showsText(vlog, "我的移植日记第一天"));

        vlog.findViewById(R.id.tv_share).performClick();
        clickText(shownDialogFragmentView(vlog, "BBSBottomActionDialogFragment"), "复制链接");
        waitUntil("share counted", () -> Media.post(server, 653).get("sharetimes").getAsInt() == 1);
        ClipboardManager clipboard = (ClipboardManager) vlog.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("thread-653-1-1.html"));

        // A second tap of the same share control opens the menu again, this time for its 删除 item.
        vlog.findViewById(R.id.tv_share).performClick();
        clickText(shownDialogFragmentView(vlog, "BBSBottomActionDialogFragment"), "删除");
        // The delete item leads to a confirm dialog tagged deletePost; its btn_second is the
        // confirming button.
        View confirm = shownDialogFragmentView(vlog, "deletePost");
        assertNotNull(findViewWithText(confirm, "确认删除此帖子?"));
        confirm.findViewById(R.id.btn_second).performClick();
        // Both must hold: the screen closes itself, and the server no longer returns post 653.
        waitUntil("post deleted", () -> vlog.isFinishing() && Media.post(server, 653) == null);
    }
}
