package com.evnotra.ivfassist.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.module.newhome.presentation.IvfGroupsDialog;
import com.evnotra.ivfassist.ui.other.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    @Test
    public void sameIllnessGroupShowsItsPosts() throws Exception {
        Community.signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IvfGroupsDialog.Companion.show(host.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_same_illness).performClick();

        Activity group = Robolectric.buildActivity(CommonActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        Community.await("group posts", () -> Community.hasText(group.getWindow().getDecorView(), "第一次促排的经历"));
    }
}
