/*
 * Opens three community lists under Robolectric from a bare host activity: the digest list, a
 * group's success stories, and a search's article list reached through its more button. Each
 * screen is started through its own launcher and taken as the next started activity, then checked
 * by the texts it shows or lacks.
 */
package com.evnotra.ivfassist.community2;

import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.ui.bbs.EssencePostActivity;
import com.evnotra.ivfassist.ui.bbs.search.ArticleListActivity;
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;
import com.evnotra.ivfassist.ui.discover.ExperiencePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigestAndStoriesTest {
    private static final int MORE_ARTICLES = 2131296500;

    /** The group page's entrances: digest posts list only digests; success stories list their group's posts. */
    @Test
    public void listsDigestPostsAndSuccessStories() throws Exception {
        Screens2.signIn();
        FragmentActivity group = hostActivity();
        // EssencePostActivity is started through its Kotlin companion object.
        EssencePostActivity.Companion.start(group);
        Activity digest = startNextActivity(group);
        waitForText(digest, "促排期间饮食清单（精华）");
        // The success story must be absent here, which shows that the digest list holds only
        // digests.
        assertNull(findViewWithText(digest, "多囊姐妹一次成功分享"));

        // This ExperiencePostActivity is the discover one, not the bbs.post screen of the same
        // name; 41 is passed as its launch argument.
        ExperiencePostActivity.launch(group, 41);
        Activity stories = startNextActivity(group);
        waitForText(stories, "多囊姐妹一次成功分享");
        assertNotNull(findViewWithText(stories, "多囊成功经验"));
    }

    /** A search shows its first articles; "more" opens the article list. */
    @Test
    public void opensTheArticlesFromASearch() throws Exception {
        Screens2.signIn();
        FragmentActivity host = hostActivity();
        CommunitySearchActivity.launch(host, null, "饮食");
        Activity search = startNextActivity(host);
        waitForText(search, "取卵后的饮食注意");
        // MORE_ARTICLES is a raw view id; the article list it opens must show an article beyond
        // the search's first results.
        search.findViewById(MORE_ARTICLES).performClick();
        Activity articles = startNextActivity(search);
        assertTrue(articles instanceof ArticleListActivity);
        waitForText(articles, "试管前要做哪些检查");
    }
}
