/*
 * Drives the community search screen under Robolectric against the signed-in test community: a
 * search is started through the screen's own launcher, its results are read, a wiki row is
 * followed into its detail screen, and the result list is scrolled until a post's words appear.
 * The second test searches through a typed suggestion instead of a query passed at launch. Both
 * tests sign in first, and every later step reads views of the one search activity that open
 * builds.
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;
import com.evnotra.ivfassist.ui.ivfwiki.IVFWikiItemDetailActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Calls the screen's launcher so the app builds its own intent, takes that intent back from
     * the shadow application's record of started activities, and builds the activity from it, set
     * up and made visible; a null query opens the screen with no search yet.
     */
    private static Activity open(String query) {
        CommunitySearchActivity.launch(ApplicationProvider.getApplicationContext(), null, query);
        return Robolectric.buildActivity(CommunitySearchActivity.class,
                shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity())
                .setup().visible().get();
    }

    /** The posts follow the users and topics, every area's matches in stored order: scrolled down to. */
    private static void scrollTo(Activity activity, String text) {
        // The list is looked up once, before the first check; each check that does not find the
        // text scrolls it 150 pixels further down and reports false, so the text is only reached
        // if waitUntil runs the check again.
        LRecyclerView results = findViewOfType(activity.getWindow().getDecorView(), LRecyclerView.class);
        waitUntil("\"" + text + "\" found", () -> {
            if (findViewWithText(activity, text) != null) {
                return true;
            }
            results.scrollBy(0, 150);
            return false;
        });
    }

    /** 百科 lists the wiki entry whose name holds the word, and its row opens that entry. */
    @Test
    public void findsPostsUsersTopicsAndWikiEntries() throws Exception {
        Community.signIn();
        Activity activity = open("促排");
        waitForText(activity, "促排互助");
        assertNotNull(findViewWithText(activity, "促排日记"));
        // The wiki row opens a new activity, but the search activity stays the one scrolled
        // afterwards.
        clickText(activity, "促排卵");
        waitForText(startNextActivity(activity, IVFWikiItemDetailActivity.class), "什么是促排卵");
        scrollTo(activity, "第一次促排的经历");
    }

    /** Typing suggests the community's words (a post tag here); a suggestion searches, and a post with pictures shows its text. */
    @Test
    public void suggestsWordsAndShowsAPostsText() throws Exception {
        Community.signIn();
        Activity activity = open(null);
        // Typing waits until PrefsUtil holds a non-empty keyword list; 移植后 is then clicked as the
        // suggestion offered for 移植, and its results appear in the same activity.
        waitUntil("the suggestions kept", () -> !PrefsUtil.getCommunitySearchKeywords().isEmpty());
        findViewOfType(activity.getWindow().getDecorView(), EditText.class).setText("移植");
        clickText(activity, "移植后");
        scrollTo(activity, "上次移植的B超单和休假条，供参考。");
    }
}
