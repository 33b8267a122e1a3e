/*
 * Replies are sent through the post page's PostDetailBottomBar: the box is opened with
 * setEdit(true), the EditText is filled and send is pressed, as sendReply does. The first test
 * also attaches a picture, then checks the stored reply, the upload, the emptied picture box and
 * the page of the new floor. The second test gives the seeded user a captcha_token, turns the page
 * while the Validation dialog shows, and passes the captcha on the second send.
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.pickPictures;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailBottomBar;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyDetailFragment;
import com.evnotra.ivfassist.ui.other.AliyunVodPlayerBaseActivity;
import com.evnotra.ivfassist.widget.imageselector.ImageSelectView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PostReplyTest {

    /** A reply with a picture: the picture is uploaded and the reply keeps its address; the new floor opens. */
    @Test
    public void repliesWithAPictureAndOpensTheNewFloor() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(602);
        waitForText(activity, "禾苗");
        PostDetailBottomBar bar = findViewOfType(activity.getWindow().getDecorView(), PostDetailBottomBar.class);
        bar.setEdit(true);  // as the keyboard coming up for the reply box does
        findViewOfType(bar, EditText.class).setText("谢谢大家的鼓励，明天一定顺利");
        bar.findViewById(R.id.btn_select_img).performClick();
        RecyclerView pictures = bar.findViewById(R.id.rv_img_docker);
        // The image docker starts with one child, the add button; after one picked picture it
        // holds two.
        waitUntil("the add button", () -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).findViewById(R.id.iv_image_tag).performClick();
        pickPictures(activity, 1);
        waitUntil("the picture added", () -> pictures.getChildCount() == 2);
        // The count before sending gives the index the new reply takes in the replies table.
        int before = server.table("replies").size();
        bar.findViewById(R.id.btnSend).performClick();

        waitUntil("reply stored", () -> server.table("replies").size() == before + 1);
        JsonObject reply = server.table("replies").get(before).getAsJsonObject();
        assertEquals(602, reply.get("tid").getAsInt());
        assertEquals(Community.ME, reply.get("authorid").getAsInt());
        // The message is the text, a newline and the picture's address in [img] tags; e.g.
        // "text\n[img]addr[/img]" splits into "text" and "addr", because split drops the trailing
        // empty part.
        String[] message = reply.get("message").getAsString().split("\n\\[img\\]|\\[/img\\]");
        assertEquals("谢谢大家的鼓励，明天一定顺利", message[0]);
        // The address in the reply must be one that the server recorded as uploaded.
        assertTrue(server.object("uploaded_images").has(message[1]));
        // The next reply starts without the sent picture.
        ImageSelectView pictureBox = findViewOfType(bar, ImageSelectView.class);
        // After a send, the reply box closes and the picture box is hidden; reopening it must show
        // no pictures left over.
        waitUntil("the reply box closed", () -> pictureBox.getVisibility() == View.GONE);
        bar.setEdit(true);
        assertEquals(0, pictureBox.getImages().size());
        Activity floor = startNextActivity(activity);
        // The new floor opens in a host activity that names the fragment it shows in its "clas"
        // extra.
        assertEquals(PostReplyDetailFragment.class, floor.getIntent().getSerializableExtra("clas"));
        waitForText(floor, "谢谢大家的鼓励，明天一定顺利");
    }

    /** The server asks this user for a captcha: a turn of the phone while it shows closes it, and the reply sent again passes it. */
    @Test
    public void captchaOpenWhenThePhoneTurnsIsAskedAgain() throws Exception {
        ReplacementServer server = Community.signIn();
        // TestServer.user gives the seeded user's JSON row; with captcha_token set, the server
        // asks this user for a captcha.
        JsonObject me = TestServer.user(Community.ME);
        me.addProperty("captcha_token", "captcha-1");
        try {
            ActivityController<AliyunVodPlayerBaseActivity> post = Community.openPostController(602);
            waitForText(post.get(), "禾苗");
            sendReply(post.get());
            // Waits for the dialog fragment tagged "Validation" to be shown.
            shownDialogFragmentView(post.get(), "Validation");
            // recreate rebuilds the activity as a turn of the phone does, so any restored
            // fragments come back in the new instance.
            post.recreate();
            waitForText(post.get(), "禾苗");
            // Moving the main looper's clock on gives a restored dialog time to appear, so its
            // absence afterwards means it was closed.
            runMainLooperFor(300);
            assertNull(post.get().getSupportFragmentManager().findFragmentByTag("Validation"));

            int before = server.table("replies").size();
            sendReply(post.get());
            WebView page = shownDialogFragmentView(post.get(), "Validation").findViewById(R.id.webview);
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "bzinner://{\"type\":\"ValidateSuccess\",\"token\":\"captcha-1\"}");
            waitUntil("reply stored", () -> server.table("replies").size() == before + 1);
            assertEquals("明天就要移植了，好紧张", server.table("replies").get(before).getAsJsonObject().get("message").getAsString());
        } finally {
            // Removing the token in finally gives later tests the user without it, even when an
            // assertion above fails.
            me.remove("captcha_token");
        }
    }

    /**
     * Opens the reply box, types the fixed reply text and presses send, without waiting for any
     * result.
     */
    private static void sendReply(Activity activity) {
        PostDetailBottomBar bar = findViewOfType(activity.getWindow().getDecorView(), PostDetailBottomBar.class);
        bar.setEdit(true);
        findViewOfType(bar, EditText.class).setText("明天就要移植了，好紧张");
        bar.findViewById(R.id.btnSend).performClick();
    }
}
