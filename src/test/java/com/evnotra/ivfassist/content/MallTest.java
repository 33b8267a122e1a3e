/*
 * Checks the main screen's third tab, the mall. Once the mall index has been requested, an item
 * and a category are shown. The item opens CommonActivity, whose WebView loads the item's link.
 * The category tap starts an activity whose url extra carries its link. The local shows lays the
 * screen out at a fixed 4000-pixel height, so the list at the mall's foot gets rows.
 */
package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.ui.other.CommonActivity;
import com.evnotra.ivfassist.ui.other.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Test
    public void mallTabShowsCategoriesAndItemsEachOpeningItsLink() {
        TestServer.get();
        ContentTests.signIn();
        // The main screen is built directly, not through launchApp, so the launcher flow does not
        // run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.option_three).performClick();
        // The request log shows the mall tab asked the server for its index, not only that some
        // text appeared.
        waitUntil("the mall's index", () -> TestServer.get().requests().contains("GET ivf/restful/mall/index.json"));
        View root = main.getWindow().getDecorView();
        waitUntil("the mall", () -> shows(root, "复合维生素"));
        // Drains every activity the main screen started on its own, so the next startNextActivity
        // and getNextStartedActivity return only what the mall's taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Screens the main screen opened by itself are not the mall's.
        }

        // An item's link is the shop's page: the web container opens and loads it.
        clickText(root, "复合维生素");
        Activity page = startNextActivity(main);
        assertTrue(page instanceof CommonActivity);
        WebView web = findViewOfType(page.getWindow().getDecorView(), WebView.class);
        waitUntil("the item's page", () -> "https://www.app.example/mall/item/921".equals(shadowOf(web).getLastLoadedUrl()));

        clickText(root, "营养补充");
        // The category is checked through the started intent's url extra alone; that activity is
        // never built.
        assertEquals("https://www.app.example/mall/category/91", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    /** Lays the screen out on a tall window, so the list at the mall's foot gets its rows, and looks for text. */
    private static boolean shows(View root, String text) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        // EXACTLY 4000, where ContentTests.layout uses AT_MOST, makes the root always 4000 pixels
        // tall, so rows at the foot are laid out even when the content is short.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, 4000);
        return findViewWithText(root, text) != null;
    }
}
