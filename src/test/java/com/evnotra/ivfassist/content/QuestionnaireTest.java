/*
 * Walks the IVF questionnaire and the preparation guide, both opened from home tools. The first
 * test answers all three pager pages and submits. It then reads the answers stored on the server's
 * user record and the texts of the result screen. The second test checks that the guide list grows
 * by the server's ad rows. The helpers page, question and section poll until a RecyclerView row
 * exists, because rows appear only after layout; turn and tap imitate a wheel scroll and a ruler
 * touch.
 */
package com.evnotra.ivfassist.content;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.contentView;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.module.questionair.presentation.IvfGuideActivity;
import com.evnotra.ivfassist.module.questionair.presentation.IvfTestActivity;
import com.evnotra.ivfassist.module.questionair.presentation.IvfTestResultActivity;
import com.evnotra.ivfassist.module.questionair.presentation.views.HeightRulerView;
import com.evnotra.ivfassist.module.questionair.presentation.views.WeightRulerView;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import app.binding.ConstraintCardBinding;
import app.binding.PagerScreenBinding;
import app.binding.RecyclerListBinding4;
import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void answeredQuestionnaireShowsTheWorkedOutResult() {
        ReplacementServer server = TestServer.get();
        ContentTests.signIn();
        // No answers yet: the result screen hands over to the test itself.
        IvfTestResultActivity first = openHomeTool(ContentTests.start(), "条件测评");
        // With no saved answers, the result screen starts the test activity by itself; the wait
        // watches for that started intent.
        waitUntil("the hand-over", () -> shadowOf(first).peekNextStartedActivity() != null);
        IvfTestActivity test = (IvfTestActivity) startNextActivity(first);
        PagerScreenBinding pager = PagerScreenBinding.bind(contentView(test));
        // The initial user request brings the birthday that q1 is built from, so answering waits
        // until that request has been made.
        waitUntil("the birthday", () -> server.requests().contains("GET ivf/restful/v2/user/initial.json"));

        // Page 1: when trying began (year and month wheels turned), lining, diagnoses (h: sperm problems).
        View page = page(pager, 0);
        clickText(question(page, 1), "总是大于7mm");
        clickText(question(page, 2), "少/弱/畸形/死精");
        // With the date left blank, the page does not move on.
        waitUntil("two answered", () -> pager.countText.getText().toString().equals("2/9"));
        pager.tvNextPage.performClick();
        // Staying on page 0 proves the next button refused while the date was unanswered.
        assertEquals(0, pager.viewPager.getCurrentItem());
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(question(page, 0), wheels);
        // The first two pickers in the date question, in view order, are taken as year and month.
        NumberPicker year = wheels.get(0);
        NumberPicker month = wheels.get(1);
        // Three below the wheel's maximum is a real change from the shown value, so the listener
        // fires.
        turn(year, year.getMaxValue() - 3);
        // The month is set to 3, or to 4 if it is already 3, so the value always changes.
        turn(month, month.getValue() == 3 ? 4 : 3);
        pager.tvNextPage.performClick();

        // Page 2: no operations, no assisted tries, no losses.
        page = page(pager, 1);
        clickText(question(page, 0), "以上均无");
        clickText(question(page, 1), "以上均无");
        clickText(question(page, 2), "无");
        pager.tvNextPage.performClick();

        // Page 3: budget 4.2-5万; the height and weight rulers taken as they stand (160 cm, 50 kg).
        page = page(pager, 2);
        clickText(question(page, 0), "4.2-5万");
        // A short touch on each ruler accepts the value it rests on.
        tap(findViewOfType(question(page, 1), HeightRulerView.class));
        tap(findViewOfType(question(page, 2), WeightRulerView.class));
        pager.tvSubmit.performClick();

        waitUntil("the result screen", () -> shadowOf(test).peekNextStartedActivity() != null);
        // The answers are read from the server's copy of the user, so the check covers what the
        // app submitted.
        JsonObject answers = TestServer.user(ContentTests.ME).getAsJsonObject("questionnaire");
        // h is the sperm-problem diagnosis chosen on page 1.
        assertEquals("h", answers.get("q4").getAsString());
        assertEquals("160", answers.get("q10").getAsString());
        // q1 is the birth year of the user's birthday (data/content.json: 1990-01-01).
        assertEquals(new SimpleDateFormat("yyyy").format(631152000 * 1000L), answers.get("q1").getAsString());
        Activity result = startNextActivity(test);
        assertTrue(result instanceof IvfTestResultActivity);
        waitUntil("the result", () -> ContentTests.shows(result, "第二代试管婴儿"));
        // The BMI comes from the rulers: 50 kg / (1.60 m)² = 19.53, shown as 19.5. The answers are
        // the failure message, so a mismatch shows what was sent.
        assertTrue(answers.toString(), ContentTests.shows(result, "您的BMI=19.5。体重正常"));
        assertTrue(ContentTests.shows(result, "具体费用需要根据您的身体状况和常规的试管方案综合判断，可以咨询客服了解详情>>"));
        // The rate line: worked out from her age, not 0%.
        assertTrue(showsText(result, "经估算后，您的试管成功率约为："));
        assertFalse(showsText(result, "您的试管成功率约为：0%"));
    }

    @Test
    public void guideAttachesTheServersAdsToItsSections() {
        TestServer.get();
        ContentTests.signIn();
        IvfGuideActivity guide = openHomeTool(ContentTests.start(), "准备指南");
        RecyclerView list = RecyclerListBinding4.bind(contentView(guide)).recyclerView;
        // The server's third group is appended at the end under its own title.
        int ownRows = 15;
        // 15 is the guide's own row count; the server's third group adds a title row and the
        // group's row, so 17 rows means the ads arrived.
        waitUntil("the ads", () -> list.getAdapter().getItemCount() == ownRows + 2);
        // Opening the guide records goToIVFSurveyHelp among the questionnaire clicks kept in
        // PrefsUtil.
        assertTrue(PrefsUtil.getQuestionnaireClicks().contains("goToIVFSurveyHelp"));
        // Rows 1 and 3 get the server's ads in their ad containers: one view in row 1, two in row
        // 3.
        assertEquals(1, section(list, 1).llyAdContainer.getChildCount());
        assertEquals(2, section(list, 3).llyAdContainer.getChildCount());
        // Row 15 is the first row past the guide's own, where the appended title sits.
        list.scrollToPosition(ownRows);
        waitUntil("the recommended title", () -> ContentTests.shows(guide, "相关推荐"));
    }

    private static ConstraintCardBinding section(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The row view exists only once a layout pass places it, so each round lays the root out
        // before asking.
        waitUntil("row " + position, () -> {
            ContentTests.layout(list.getRootView());
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        return ConstraintCardBinding.bind(list.getLayoutManager().findViewByPosition(position));
    }

    private static View page(PagerScreenBinding pager, int index) {
        waitUntil("page " + index, () -> {
            ContentTests.layout(pager.getRoot());
            // The pager's first child is a RecyclerView whose row at index is the page. The page
            // counts as ready only when it is current and laid out.
            return pager.viewPager.getCurrentItem() == index
                    && ((RecyclerView) pager.viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(index) != null;
        });
        return ((RecyclerView) pager.viewPager.getChildAt(0)).getLayoutManager().findViewByPosition(index);
    }

    private static View question(View page, int index) {
        RecyclerView list = findViewOfType(page, RecyclerView.class);
        // Scrolls first, because findViewByPosition returns null for rows not yet laid out.
        list.scrollToPosition(index);
        waitUntil("question " + index, () -> list.getLayoutManager().findViewByPosition(index) != null);
        return list.getLayoutManager().findViewByPosition(index);
    }

    /** Turns a wheel to a value as a scroll does: the value, then its listener. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand with the old and new values, as a user scroll would do.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
    }

    private static void collect(View view, java.util.List<NumberPicker> into) {
        // Gathers pickers depth-first in child order and does not look inside a picker itself, so
        // wheels.get(0) is the first picker in the layout.
        if (view instanceof NumberPicker) {
            into.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    private static void tap(View ruler) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, sharing one down time, make a tap rather than
        // a drag.
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

}
