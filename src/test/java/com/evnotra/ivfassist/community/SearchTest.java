package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void findsPostsUsersAndTopics() throws Exception {
        Community.signIn();
        CommunitySearchActivity.launch(ApplicationProvider.getApplicationContext(), null, "促排");
        Activity activity = Robolectric.buildActivity(CommunitySearchActivity.class,
                shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity())
                .setup().visible().get();
        waitForText(activity, "促排互助");
        assertNotNull(findViewWithText(activity, "促排日记"));
        // The posts follow the users and topics, every area's matches in stored order: scrolled down to.
        LRecyclerView results = findViewOfType(activity.getWindow().getDecorView(), LRecyclerView.class);
        waitUntil("the post found", () -> {
            if (findViewWithText(activity, "第一次促排的经历") != null) {
                return true;
            }
            results.scrollBy(0, 150);
            return false;
        });
    }
}
