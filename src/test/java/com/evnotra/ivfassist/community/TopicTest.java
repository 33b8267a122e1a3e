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
import android.widget.ToggleButton;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.ui.topic.TopicDetailActivity;
import com.evnotra.ivfassist.ui.topic.TopicListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void listsTopicsOpensOneAndFollowsIt() throws Exception {
        ReplacementServer server = Community.signIn();
        Application app = ApplicationProvider.getApplicationContext();
        TopicListActivity.launch(app);
        Activity list = Robolectric.buildActivity(TopicListActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        clickText(list, "促排日记");

        Activity detail = startNextActivity(list, TopicDetailActivity.class);
        waitForText(detail, "第一次促排的经历");
        findViewOfType(detail.getWindow().getDecorView(), ToggleButton.class).performClick();
        waitUntil("follow stored", () -> server.object("topic_follows").has(Community.ME + ":71"));
        JsonObject topic = server.table("topics").get(0).getAsJsonObject();
        assertEquals(4, topic.get("follow_count").getAsInt());
    }
}
