/*
 * Opens the 生殖中心 list from the launcher, narrows it by a tag and opens a hospital's detail page.
 * The filter is checked by waiting for a centre without the tag to disappear; then the tagged
 * centre's row opens NewHospitalDetailActivity with its introduction.
 */
package com.evnotra.ivfassist.hospital;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.evnotra.ivfassist.ui.hospital.HospitalListMainActivity;
import com.evnotra.ivfassist.ui.hospital.NewHospitalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HospitalListTest {

    @Test
    public void aTagNarrowsTheCentresAndARowOpensItsHospital() {
        Activity list = HospitalFlow.openTool("生殖中心");
        assertEquals(HospitalListMainActivity.class, list.getClass());
        waitForText(list, "东城生殖中心");

        clickText(list, "三代试管");
        // The decor view covers the whole window, and findViewWithText returns null once the
        // untagged centre's row is gone; waitUntil polls because the narrowed list arrives after
        // the tap.
        waitUntil("only the tagged centre listed", () -> findViewWithText(list.getWindow().getDecorView(), "东城生殖中心") == null);
        clickText(list, "西湖妇幼生殖中心");

        Activity detail = startNextActivity(list);
        assertEquals(NewHospitalDetailActivity.class, detail.getClass());
        // waitForText returns the matching view, so the equality check confirms that this TextView
        // holds exactly the introduction.
        TextView intro = (TextView) waitForText(detail, "西湖妇幼生殖中心可做三代试管。");
        assertEquals("西湖妇幼生殖中心可做三代试管。", intro.getText().toString());
    }
}
