package com.evnotra.ivfassist.community;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void findsPostsUsersAndTopics() throws Exception {
        Community.signIn();
        CommunitySearchActivity.launch(ApplicationProvider.getApplicationContext(), null, "促排");
        Activity activity = Robolectric.buildActivity(CommunitySearchActivity.class,
                shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity())
                .setup().visible().get();
        View root = activity.getWindow().getDecorView();
        Community.await("results", () -> Community.hasText(root, "第一次促排的经历"));
        assertTrue(Community.hasText(root, "促排互助"));
        assertTrue(Community.hasText(root, "促排日记"));
    }
}
