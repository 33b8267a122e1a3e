package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailFragment;
import com.evnotra.ivfassist.ui.bbs.post.NewSendPostActivity;
import com.evnotra.lib.libeditor.ContentEditorView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SendPostTest {
    private static final int SAVE_DRAFT = 2131298305;

    @Test
    public void refusesAnEmptyPostKeepsADraftAndSendsThePost() throws Exception {
        ReplacementServer server = Community.signIn();
        Application app = ApplicationProvider.getApplicationContext();
        NewSendPostActivity.start(app, 0, 0);
        Intent intent = shadowOf(app).getNextStartedActivity();

        ActivityController<NewSendPostActivity> first = Robolectric.buildActivity(NewSendPostActivity.class, intent).setup();
        first.get().findViewById(R.id.tv_post_topic_send).performClick();
        waitUntil("refusal", () -> !toast().isEmpty());
        assertEquals("发帖内容不能为空!", toast());

        findViewOfType(findViewOfType(first.get().getWindow().getDecorView(), ContentEditorView.class), EditText.class)
                .setText("第一次发帖，请多关照");
        first.get().findViewById(SAVE_DRAFT).performClick();
        first.pause().stop().destroy();

        NewSendPostActivity again = Robolectric.buildActivity(NewSendPostActivity.class, intent).setup().get();
        waitForText(again, "第一次发帖，请多关照");
        again.findViewById(R.id.tv_post_topic_send).performClick();
        waitUntil("post opened", () -> shadowOf(again).peekNextStartedActivity() != null);

        JsonObject post = server.table("posts").get(server.table("posts").size() - 1).getAsJsonObject();
        assertEquals(Community.ME, post.get("authorid").getAsInt());
        assertTrue(post.get("message").getAsString().contains("第一次发帖，请多关照"));
        assertEquals(PostDetailFragment.class, shadowOf(again).getNextStartedActivity().getSerializableExtra("clas"));
    }
}
