/*
 * Opens the overseas IVF tool from the launcher, picks a region and checks its detail screen: the
 * title, a hospital row, and the header's scroll flags once their delayed setup has run.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.R;

import com.evnotra.ivfassist.module.globalivf.detail.presentation.GlobalIvfDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalIvfTest {

    @Test
    public void aRegionOpensItsDetail() {
        HospitalFlow.signIn();
        Activity regions = HospitalFlow.openTool("海外试管");
        // Waiting for 美国 first makes sure the region list has loaded before 泰国 is tapped.
        waitForText(regions, "美国");
        clickText(regions, "泰国");

        Activity detail = startNextActivity(regions);
        assertEquals(GlobalIvfDetailActivity.class, detail.getClass());
        waitForText(detail, "泰国");
        // A hospital row shows its name followed by a space.
        waitForText(detail, "曼谷示例生殖中心 ");
        // 200 ms after the list loads the header's scrolling is set: a list this short keeps it pinned.
        View header = detail.findViewById(R.id.content_layout_4);
        // Scroll flags of 0 keep the header out of the app bar's scrolling; waitUntil polls
        // because the flags change only after the delay.
        waitUntil("the header pinned", () -> ((AppBarLayout.LayoutParams) header.getLayoutParams()).getScrollFlags() == 0);
    }
}
