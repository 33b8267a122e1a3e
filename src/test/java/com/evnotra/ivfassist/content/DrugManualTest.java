package com.evnotra.ivfassist.content;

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
        ContentTests.server();
        DrugManualMainActivity main = ContentTests.follow(ContentTests.host(), "bzinner://{\"type\":\"medicineManual\"}");
        ContentTests.waitFor("the drug list", () -> ContentTests.shows(main, "地屈孕酮片"));

        main.findViewById(R.id.title_view).performClick();
        Activity search = ContentTests.start(main);
        TopBarSearchWidget widget = ContentTests.find(search.getWindow().getDecorView(), TopBarSearchWidget.class);
        widget.getSearchEditText().setText("黄体酮");
        widget.doClickSearch();
        ContentTests.waitFor("the search result", () -> ContentTests.shows(search, "黄体酮注射液"));
        assertFalse(ContentTests.shows(search, "来曲唑片"));

        ContentTests.clickText(search.getWindow().getDecorView(), "黄体酮注射液");
        Activity detail = ContentTests.start(search);
        assertTrue(detail instanceof DrugManualDetailActivity);
        ContentTests.waitFor("the drug's page", () -> ContentTests.shows(detail, "移植后每日肌注一次。"));
    }
}
