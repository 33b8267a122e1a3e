package com.evnotra.ivfassist.community2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.ui.bbs.EssencePostActivity;
import com.evnotra.ivfassist.ui.bbs.search.ArticleListActivity;
import com.evnotra.ivfassist.ui.bbs.search.CommunitySearchActivity;
import com.evnotra.ivfassist.ui.discover.ExperiencePostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigestAndStoriesTest {
    private static final int MORE_ARTICLES = 2131296500;

    /** The group page's entrances: digest posts list only digests; success stories list their group's posts. */
    @Test
    public void listsDigestPostsAndSuccessStories() throws Exception {
        Screens2.signIn();
        FragmentActivity group = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EssencePostActivity.Companion.start(group);
        Activity digest = Screens2.next(group);
        Screens2.await("digest post", () -> Screens2.shows(digest, "促排期间饮食清单（精华）"));
        assertFalse(Screens2.shows(digest, "多囊姐妹一次成功分享"));

        ExperiencePostActivity.launch(group, 41);
        Activity stories = Screens2.next(group);
        Screens2.await("success story", () -> Screens2.shows(stories, "多囊姐妹一次成功分享"));
        assertTrue(Screens2.shows(stories, "多囊成功经验"));
    }

    /** A search shows its first articles; "more" opens the article list. */
    @Test
    public void opensTheArticlesFromASearch() throws Exception {
        Screens2.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunitySearchActivity.launch(host, null, "饮食");
        Activity search = Screens2.next(host);
        Screens2.await("articles found", () -> Screens2.shows(search, "取卵后的饮食注意"));
        search.findViewById(MORE_ARTICLES).performClick();
        Activity articles = Screens2.next(search);
        assertTrue(articles instanceof ArticleListActivity);
        Screens2.await("article list", () -> Screens2.shows(articles, "试管前要做哪些检查"));
    }
}
