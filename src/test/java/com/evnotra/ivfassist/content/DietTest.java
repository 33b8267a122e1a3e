/*
 * Tests the diet guide opened from the home screen's 饮食 tool. It covers browsing, searching with a
 * history kept in PrefsUtil and replayed from the box, opening a food's detail page, and the 最近浏览
 * tab that lists opened foods. Each new screen is followed with startNextActivity. Each check
 * polls ContentTests.shows, which lays the window out tall before looking for text, because rows
 * exist only after the server's data arrives and a layout pass runs.
 */
package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.ui.diet.DietDetailActivity;
import com.evnotra.ivfassist.ui.diet.DietListFragment;
import com.evnotra.ivfassist.ui.diet.DietMainListActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;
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
        // ContentTests.start signs the content user in and reaches the main screen; openHomeTool
        // then taps the 饮食 tool and returns the diet screen.
        DietMainListActivity main = openHomeTool(ContentTests.start(), "饮食");
        waitUntil("the first category's foods", () -> ContentTests.shows(main, "山楂"));

        // The title bar's right-hand icon opens search as a new activity, which startNextActivity
        // picks up.
        main.findViewById(R.id.iv_right).performClick();
        Activity search = startNextActivity(main);
        View root = search.getWindow().getDecorView();
        TopBarSearchWidget bar = findViewOfType(root, TopBarSearchWidget.class);
        bar.getSearchEditText().setText("螃蟹");
        bar.doClickSearch();
        waitUntil("the search result", () -> ContentTests.shows(search, "性寒"));
        // After one search, the stored history holds that word alone.
        assertEquals(Collections.singletonList("螃蟹"), PrefsUtil.getDietSearchHistory(false));

        // Cleared, the box shows the history again; a tap on a past word searches it again.
        bar.doClickClean();
        // Both halves are needed: 螃蟹 alone would match the result still on screen, so the result's
        // 性寒 must be gone before the history counts as shown.
        waitUntil("the history", () -> ContentTests.shows(search, "螃蟹") && !ContentTests.shows(search, "性寒"));
        clickText(root, "螃蟹");
        waitUntil("the search again", () -> ContentTests.shows(search, "性寒"));

        // A tap on the result's text opens that food's detail activity.
        clickText(root, "性寒");
        Activity detail = startNextActivity(search);
        assertTrue(detail instanceof DietDetailActivity);
        waitUntil("the food's page", () -> ContentTests.shows(detail, "螃蟹性寒，移植后少吃。"));
    }

    /** 最近浏览 lists nothing before a food was opened, then the foods the user opened. */
    @Test
    public void recentlyViewedListsTheFoodsOpened() {
        MainActivity host = ContentTests.start();
        DietMainListActivity main = openHomeTool(host, "饮食");
        waitUntil("the first category's foods", () -> ContentTests.shows(main, "苹果"));
        // 苹果 is on the first category's page, so its absence here shows 最近浏览 starts empty.
        View recent = recentPage(main);
        assertNull(findViewWithText(recent, "苹果"));

        clickText(main, "山楂");
        Activity detail = startNextActivity(main);
        waitUntil("the food's page", () -> ContentTests.shows(detail, "山楂"));

        // Opening the tool again builds a fresh diet screen, whose 最近浏览 page is read after 山楂 was
        // opened.
        DietMainListActivity again = openHomeTool(host, "饮食");
        waitUntil("the food in 最近浏览", () -> findViewWithText(recentPage(again), "山楂") != null);
        assertNull(findViewWithText(recentPage(again), "苹果"));
    }

    /** The 最近浏览 page (category 0) of the diet screen, laid out. */
    private static View recentPage(DietMainListActivity main) {
        // A one-slot array lets the polling lambda pass the found fragment out, since a lambda
        // cannot assign an enclosing local.
        Fragment[] recent = new Fragment[1];
        waitUntil("the 最近浏览 page", () -> {
            // Laying the decor view out each round lets the pager create its pages, so the
            // fragment and its view can appear.
            ContentTests.layout(main.getWindow().getDecorView());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The recent page is the DietListFragment whose category_id argument is 0.
                // Fragments without a view yet are skipped because requireView would throw; if
                // several match, the last one is kept.
                if (f instanceof DietListFragment && f.requireArguments().getInt("category_id") == 0 && f.getView() != null) {
                    recent[0] = f;
                }
            }
            return recent[0] != null;
        });
        // Runs the main looper for another 300 ms so the page's list can fill before the final
        // layout.
        runMainLooperFor(300);
        ContentTests.layout(main.getWindow().getDecorView());
        return recent[0].requireView();
    }
}
