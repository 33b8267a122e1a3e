package com.evnotra.ivfassist.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.diet.DietDetailActivity;
import com.evnotra.ivfassist.ui.diet.DietMainListActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.evnotra.ivfassist.widget.TopBarSearchWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DietTest {

    @Test
    public void dietGuideBrowsesSearchesFromHistoryAndOpensAFood() {
        ContentTests.server();
        DietMainListActivity main = ContentTests.follow(ContentTests.host(), "bzinner://{\"type\":\"diet\",\"isPregnantVersion\":0}");
        ContentTests.waitFor("the first category's foods", () -> ContentTests.shows(main, "山楂"));

        main.findViewById(R.id.iv_right).performClick();
        Activity search = ContentTests.start(main);
        View root = search.getWindow().getDecorView();
        TopBarSearchWidget bar = ContentTests.find(root, TopBarSearchWidget.class);
        bar.getSearchEditText().setText("螃蟹");
        bar.doClickSearch();
        ContentTests.waitFor("the search result", () -> ContentTests.shows(search, "性寒"));
        assertEquals(Collections.singletonList("螃蟹"), PrefsUtil.getDietSearchHistory(false));

        // Cleared, the box shows the history again; a tap on a past word searches it again.
        bar.doClickClean();
        ContentTests.waitFor("the history", () -> ContentTests.shows(search, "螃蟹") && !ContentTests.shows(search, "性寒"));
        ContentTests.clickText(root, "螃蟹");
        ContentTests.waitFor("the search again", () -> ContentTests.shows(search, "性寒"));

        ContentTests.clickText(root, "性寒");
        Activity detail = ContentTests.start(search);
        assertTrue(detail instanceof DietDetailActivity);
        ContentTests.waitFor("the food's page", () -> ContentTests.shows(detail, "螃蟹性寒，移植后少吃。"));
    }
}
