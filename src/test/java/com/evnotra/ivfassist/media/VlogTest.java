package com.evnotra.ivfassist.media;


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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VlogTest {
    @Test
    public void opensVlogLikesAndComments() throws Exception {
        ReplacementServer server = Media.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VLogDetailActivity.start(host, 651);
        Activity vlog = Media.next(host, VLogDetailActivity.class);
        Media.await("the vlog", () -> Media.shows(vlog, "取卵那天的小记录"));

        vlog.findViewById(R.id.tvLike).performClick();
        Media.await("like stored", () -> server.object("likes").has(Media.ME + ":651:0"));

        vlog.findViewById(R.id.tv_reply).performClick();
        EditText box = Media.dialog((FragmentActivity) vlog, "VLogReplyDialogFragment").findViewById(R.id.content_edit);
        box.setText("看完很有信心，谢谢分享这段记录");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Media.await("reply stored", () -> {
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
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VLogDetailActivity.start(host, 653);
        FragmentActivity vlog = (FragmentActivity) Media.next(host, VLogDetailActivity.class);
        Media.await("my vlog", () -> Media.shows(vlog, "我的移植日记第一天"));

        vlog.findViewById(R.id.tv_share).performClick();
        Media.withText(Media.dialog(vlog, "BBSBottomActionDialogFragment"), "复制链接").performClick();
        Media.await("share counted", () -> Media.post(server, 653).get("sharetimes").getAsInt() == 1);
        ClipboardManager clipboard = (ClipboardManager) vlog.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("thread-653-1-1.html"));

        vlog.findViewById(R.id.tv_share).performClick();
        Media.withText(Media.dialog(vlog, "BBSBottomActionDialogFragment"), "删除").performClick();
        View confirm = Media.dialog(vlog, "deletePost");
        assertNotNull(Media.withText(confirm, "确认删除此帖子?"));
        confirm.findViewById(R.id.btn_second).performClick();
        Media.await("post deleted", () -> Media.post(server, 653) == null && vlog.isFinishing());
    }
}
