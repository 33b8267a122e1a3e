/*
 * Opens the hospital ranking tool from the launched app's hospital tab under Robolectric, opens a
 * listed hospital, and follows that hospital's ranking entry back to a ranking list.
 */
package com.evnotra.ivfassist.community2;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openHospitalTool;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnotra.ivfassist.ui.discover.HospitalRankListActivity;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The h2000dp qualifier measures the screens on a 2000dp-tall display, so more rows are laid out
 * at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RankingTest {

    /** The hospital tab's ranking tool lists its hospitals in order; a row opens the hospital, whose page shows its place there. */
    @Test
    public void opensTheRankingAndARankedHospital() throws Exception {
        Screens2.signIn();
        Activity list = openHospitalTool(launchApp(), "医院榜单");
        assertTrue(list instanceof HospitalRankListActivity);
        // The list fills after it opens, so the test waits for one known hospital before clicking
        // another.
        waitUntil("ranked hospitals", () -> showsText(list, "西湖妇幼生殖中心"));
        clickText(list, "东城生殖中心");

        Activity hospital = startNextActivity(list);
        assertTrue(hospital instanceof NewHospitalDetailActivity);
        // The hospital page reports 1个榜单, and its 第1名 entry opens a ranking list again.
        waitForText(hospital, "1个榜单");
        clickText(hospital, "第1名");
        assertTrue(startNextActivity(hospital) instanceof HospitalRankListActivity);
    }
}
