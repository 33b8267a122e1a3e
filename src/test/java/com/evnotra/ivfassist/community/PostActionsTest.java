package com.evnotra.ivfassist.community;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class PostActionsTest {
    // Opens the post menu (the header's share button).
    private static final int MORE = 2131297143;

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
}
