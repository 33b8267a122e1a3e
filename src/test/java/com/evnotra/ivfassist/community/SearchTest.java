package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Every area's posts are searched: a tall screen lays out the whole first page of results.
@Config(qualifiers = "h2000dp")
public class SearchTest {

    @Test
    public void findsPostsUsersAndTopics() throws Exception {
        Community.signIn();
        CommunitySearchActivity.launch(ApplicationProvider.getApplicationContext(), null, "促排");
        Activity activity = Robolectric.buildActivity(CommunitySearchActivity.class,
                shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity())
                .setup().visible().get();
        waitForText(activity, "第一次促排的经历");
        assertNotNull(findViewWithText(activity, "促排互助"));
        assertNotNull(findViewWithText(activity, "促排日记"));
    }
}
