/*
 * Opens the newcomers' guide from the home tools under Robolectric, checks a chapter title, then
 * opens one article and checks its class and text.
 */
package com.evnotra.ivfassist.community2;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnotra.ivfassist.ui.discover.StrategyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /** The newcomers' guide link lists its chapters; an article opens with its text. */
    @Test
    public void opensTheNewcomersGuideAndAnArticle() throws Exception {
        Screens2.signIn();
        Activity guide = openHomeTool(Screens2.start(), "新人攻略");
        waitForText(guide, "进周之前");
        // The article row is clicked by its title, and the screen it opens is taken as the next
        // started activity.
        clickText(guide, "第一次去生殖中心");
        Activity article = startNextActivity(guide);
        assertTrue(article instanceof StrategyDetailActivity);
        waitForText(article, "带好夫妻双方身份证和结婚证。");
    }
}
