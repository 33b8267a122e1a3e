/*
 * Walks the vlog publishing flow against the replacement server. A video is picked, previewed and
 * confirmed, then uploaded and posted with text; the result is opened from the post page and from
 * the home feed. The preview's result is handed to the send screen by hand, since activities built
 * under Robolectric do not pass results to each other. The server's files object records each
 * upload's key and size, and the post message embeds the cover and video addresses in [img] and
 * [video] tags, which the test cuts out and checks. A second pass uploads again, deletes the video
 * through its confirm dialog, and checks that posting is refused.
 */
package com.evnotra.ivfassist.media;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.returnResult;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.community.FeedCardTest;
import com.evnotra.ivfassist.entity.VideoEntity;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.ui.video.PreviewVLogActivity;
import com.evnotra.ivfassist.ui.video.SendVLogActivity;
import com.evnotra.ivfassist.ui.video.VLogDetailActivity;
import com.evnotra.ivfassist.widget.listcells.VLogItemView;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import proxy.VideoProxyManager;
import replacement.ReplacementServer;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class SendVlogTest {
    /** A picked video is previewed, uploaded with its token and posted; it then leads the vlogs. */
    @Test
    public void aSentVlogIsUploadedAndShown() throws Exception {
        ReplacementServer server = Media.signIn();
        Application app = ApplicationProvider.getApplicationContext();
        // Granted up front so that picking a video does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        File clip = new File(app.getCacheDir(), "clip.mp4");
        // The upload is checked only by its size, 200 × 1024 = 204800 bytes, so the content does
        // not matter.
        Files.write(clip.toPath(), new byte[200 * 1024]);
        VideoEntity video = new VideoEntity();
        video.path = clip.getPath();
        video.duration = 8000;

        FragmentActivity host = hostActivity();
        SendVLogActivity.Companion.start(host, 0);
        SendVLogActivity send = startNextActivity(host, SendVLogActivity.class);
        // A row of the video grid opens the preview for a result.
        PreviewVLogActivity.Launcher.startForResult(send, video, 0x400);
        // The request is peeked rather than taken, so startNextActivity can still consume it, and
        // it is kept so the result can be returned against it.
        Intent request = shadowOf(send).peekNextStartedActivity();
        Activity preview = startNextActivity(send, PreviewVLogActivity.class);
        // This click in the preview sets the result code and intent that are read back on the next
        // line.
        preview.findViewById(2131296483).performClick();
        // Delivers the preview's result to the send screen against the original request, as the
        // platform would.
        shadowOf(send).receiveResult(request, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // Both conditions are needed, so posting waits until the server holds the file and the
        // progress bar has gone.
        waitUntil("file stored", () -> server.object("files").size() > 0
                && send.findViewById(R.id.pbUpload).getVisibility() != android.view.View.VISIBLE);
        // After a single upload, the files object has exactly one key: the stored file's name.
        String key = server.object("files").keySet().iterator().next();
        assertEquals(200 * 1024, server.object("files").get(key).getAsInt());
        ((EditText) send.findViewById(R.id.etContent)).setText("今天去打夜针");
        send.findViewById(R.id.tv_post).performClick();
        VLogDetailActivity vlog = startNextActivity(send, VLogDetailActivity.class);
        waitUntil("the new vlog", () -> showsText(vlog, "今天去打夜针"));
        // The newest post is the last row of the posts table.
        JsonElement last = server.table("posts").get(server.table("posts").size() - 1);
        assertEquals(true, last.getAsJsonObject().get("message").getAsString().contains(key));

        // The post opened as a feed row or a push opens it goes on to the vlog page: its words, and its video playing the upload.
        Activity post = Robolectric.buildActivity(AliyunVodPlayerBaseActivity.class, PostDetailFragment.createIntent(app,
                last.getAsJsonObject().get("tid").getAsInt(), false, 0, 0)).setup().get();
        VLogDetailActivity opened = startNextActivity(post, VLogDetailActivity.class);
        waitForText(opened, "今天去打夜针");
        String sent = last.getAsJsonObject().get("message").getAsString();
        // The video address lies between "[/img]" and "[/video]"; adding 6 skips the six
        // characters of "[/img]".
        String address = sent.substring(sent.indexOf("[/img]") + 6, sent.indexOf("[/video]"));
        assertTrue(address.endsWith(key));
        // The player must hold the proxy's play URL for the uploaded address, read from
        // VideoView's mUrl field by reflection.
        assertEquals(VideoProxyManager.getInstance().getPlayUrl(address),
                ReflectionHelpers.getField(findViewOfType(opened.getWindow().getDecorView(), VideoView.class), "mUrl"));
        // Its cover is one that the server serves, shown on the page before the video plays.
        String cover = sent.substring(sent.indexOf("[img]") + 5, sent.indexOf("[/img]"));
        // The cover lies between "[img]" and "[/img]", with +5 skipping "[img]", and must be an
        // address of this server.
        assertTrue(cover.startsWith(server.address()));
        // The request log must hold a GET for the cover's path, which is the address with the
        // server's base removed, and the cover view must show a decoded bitmap.
        waitUntil("the cover shown", () -> server.requests().contains("GET " + cover.substring(server.address().length()))
                && ((ImageView) opened.findViewById(R.id.ivCover)).getDrawable() instanceof BitmapDrawable);
        // On the home feed it is a vlog card.
        FeedCardTest.card(Media.start(), "今天去打夜针", VLogItemView.class);

        // A video uploaded and then removed (confirmed in the dialog) is not posted: the post asks for a video.
        SendVLogActivity.Companion.start(host, 0);
        SendVLogActivity again = startNextActivity(host, SendVLogActivity.class);
        PreviewVLogActivity.Launcher.startForResult(again, video, 0x400);
        Activity picked = startNextActivity(again, PreviewVLogActivity.class);
        picked.findViewById(2131296483).performClick();
        // returnResult does in one step the hand delivery of the preview result done manually
        // above.
        returnResult(again, picked);
        // Two or more stored files means this second upload has landed on top of the first one.
        waitUntil("second file stored", () -> server.object("files").size() > 1
                && again.findViewById(R.id.pbUpload).getVisibility() != View.VISIBLE);
        again.findViewById(R.id.ivDelete).performClick();
        // The delete dialog is the fragment tagged showDeleteDialog; its second button confirms
        // the removal.
        shownDialogFragmentView(again, "showDeleteDialog").findViewById(R.id.btn_second).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.flSelectedVideo).getVisibility());
        // The post count is taken before the tap, so an unchanged count shows the post was refused
        // rather than stored.
        int posts = server.table("posts").size();
        again.findViewById(R.id.tv_post).performClick();
        waitUntil("asks for a video", () -> "请选择一个视频".equals(toast()));
        assertEquals(posts, server.table("posts").size());
    }
}
