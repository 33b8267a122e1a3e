/*
 * Shows the groups dialog on a bare host activity, then picks the same-illness group. It checks
 * that the group's page lists its posts, and that its success-stories entrance opens a page with
 * such a story.
 */
package com.evnotra.ivfassist.community;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.module.newhome.presentation.IvfGroupsDialog;
import com.evnotra.ivfassist.ui.other.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /** The same-illness group shows its posts, and its success stories' entrance leads to them. */
    @Test
    public void sameIllnessGroupShowsItsPostsAndSuccessStories() throws Exception {
        Community.signIn();
        // The dialog needs a FragmentActivity's fragment manager; hostActivity supplies one,
        // without going through the launcher.
        FragmentActivity host = hostActivity();
        IvfGroupsDialog.Companion.show(host.getSupportFragmentManager());
        // Runs the queued fragment transaction, so the dialog exists before getLatestDialog looks
        // for it.
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_same_illness).performClick();

        Activity group = startNextActivity(host, CommonActivity.class);
        waitForText(group, "第一次促排的经历");
        clickText(group, "成功经验");
        // Without a class, startNextActivity takes whatever activity the tap started.
        waitForText(startNextActivity(group), "多囊姐妹一次成功分享");
    }
}
