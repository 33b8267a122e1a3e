package com.evnotra.ivfassist.media;


import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.video.VLogDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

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
        Media.await("comments", () -> ((FragmentActivity) vlog).getSupportFragmentManager()
                .findFragmentByTag("VLogReplyDialogFragment") != null);
        Fragment dialog = ((FragmentActivity) vlog).getSupportFragmentManager().findFragmentByTag("VLogReplyDialogFragment");
        Media.await("comment box", () -> dialog.getView() != null);
        EditText box = dialog.getView().findViewById(R.id.content_edit);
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
}
