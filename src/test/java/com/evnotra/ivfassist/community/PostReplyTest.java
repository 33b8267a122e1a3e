package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.bbs.detail.PostDetailBottomBar;
import com.evnotra.ivfassist.ui.bbs.detail.PostReplyDetailFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PostReplyTest {

    @Test
    public void repliesToAPostAndOpensTheNewFloor() throws Exception {
        ReplacementServer server = Community.signIn();
        Activity activity = Community.openPost(602);
        waitForText(activity, "禾苗");
        PostDetailBottomBar bar = findViewOfType(activity.getWindow().getDecorView(), PostDetailBottomBar.class);
        findViewOfType(bar, EditText.class).setText("谢谢大家的鼓励，明天一定顺利");
        int before = server.table("replies").size();
        bar.findViewById(R.id.btnSend).performClick();

        waitUntil("reply stored", () -> server.table("replies").size() == before + 1);
        JsonObject reply = server.table("replies").get(before).getAsJsonObject();
        assertEquals(602, reply.get("tid").getAsInt());
        assertEquals(Community.ME, reply.get("authorid").getAsInt());
        assertEquals("谢谢大家的鼓励，明天一定顺利", reply.get("message").getAsString());
        waitUntil("reply floor opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostReplyDetailFragment.class, next.getSerializableExtra("clas"));
    }
}
