/*
 * Follows the drug manual from the home screen's 药品手册 tool. The list loads, a tap on the title
 * opens search, and a query for 黄体酮 narrows the results. The matching drug then opens its detail
 * page, which shows its dosing text. Each wait polls ContentTests.shows, which lays the window out
 * tall before looking for text.
 */
package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.drugmanual.DrugManualDetailActivity;
import com.evnotra.ivfassist.ui.drugmanual.DrugManualMainActivity;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrugManualTest {

    @Test
    public void drugManualBrowsesSearchesAndOpensADrug() {
        DrugManualMainActivity main = openHomeTool(ContentTests.start(), "药品手册");
        waitUntil("the drug list", () -> ContentTests.shows(main, "地屈孕酮片"));

        // Here the title view is what opens the search screen.
        main.findViewById(R.id.title_view).performClick();
        Activity search = startNextActivity(main);
        TopBarSearchWidget widget = findViewOfType(search.getWindow().getDecorView(), TopBarSearchWidget.class);
        widget.getSearchEditText().setText("黄体酮");
        widget.doClickSearch();
        waitUntil("the search result", () -> ContentTests.shows(search, "黄体酮注射液"));
        // Shows the search filters: a drug that does not match 黄体酮 is absent from the results.
        assertFalse(ContentTests.shows(search, "来曲唑片"));

        clickText(search.getWindow().getDecorView(), "黄体酮注射液");
        Activity detail = startNextActivity(search);
        assertTrue(detail instanceof DrugManualDetailActivity);
        waitUntil("the drug's page", () -> ContentTests.shows(detail, "移植后每日肌注一次。"));
    }
}
