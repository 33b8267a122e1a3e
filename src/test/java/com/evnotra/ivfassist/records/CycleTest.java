/*
 * Walks the profile's cycle screens as user 9102 and checks the test server's record of her after
 * each step: a refused entry, a new cycle with a searched hospital, switching the shown cycle,
 * then deleting the new one. Screens are opened as a stack, and results are handed back with
 * returnResult from the top down. initAsked counts the enter screen's init requests, so the test
 * can wait for that load before tapping.
 */
package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.contentView;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.returnResult;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.toast;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CycleTest {

    /**
     * 我的 → 我的资料 → 我的试管周期 → +: entering without a hospital stores nothing; a hospital found
     * through 搜索医院 enters cycle 2 with it; tick cycle 1, then 2; edit cycle 2 → delete.
     */
    @Test
    public void aCycleIsEnteredSwitchedAndDeleted() throws Exception {
        Screens.signIn(9102);
        MainActivity main = launchApp();
        main.findViewById(R.id.option_four).performClick();
        clickText(main, "我的资料");
        Activity data = startNextActivity(main);
        assertEquals("", ((TextView) data.findViewById(R.id.tv_label_row1)).getText().toString());  // 所在地: the seed gives no place
        clickText(data, "我的试管周期");
        Activity list = startNextActivity(data);
        waitForText(list, "周期1");

        // The count is taken before the tap, so the wait below is met only by a request made after
        // it.
        long asked = initAsked();
        list.findViewById(R.id.iv_action1).performClick();
        Activity enter = startNextActivity(list);
        waitUntil(() -> initAsked() > asked);
        // After the request, 500 ms of main looper time lets its answer reach the screen before
        // 进入周期 is tapped.
        runMainLooperFor(500);
        clickText(enter, "进入周期");
        assertEquals("请先填写就诊医院", toast());
        assertFalse(enter.isFinishing());
        // The refused entry leaves the seed's single cycle on the server.
        assertEquals(1, TestServer.user(9102).getAsJsonObject("cycles").size());

        clickText(enter, "就诊医院");
        Activity choose = startNextActivity(enter);
        clickText(choose, "搜索医院");
        Activity search = startNextActivity(choose);
        findViewOfType(contentView(search), EditText.class).setText("南湖");
        clickText(search, "南湖生殖医学中心");
        // Results are handed back top down: the search result goes to the choose screen, then the
        // choice goes to the enter screen.
        returnResult(choose, search);
        returnResult(enter, choose);
        waitForText(enter, "南湖生殖医学中心");
        clickText(enter, "进入周期");
        waitUntil(enter::isFinishing);
        assertEquals(2, TestServer.user(9102).get("user_cycle").getAsInt());
        // The picked hospital is stored on cycle 2 as id 203.
        assertEquals(203, TestServer.user(9102).getAsJsonObject("cycles").getAsJsonObject("2").get("hospital_id").getAsInt());

        clickText(data, "我的试管周期");  // the list again
        Activity cycles = startNextActivity(data);
        waitForText(cycles, "周期2");
        clickText(cycles, "周期1");
        waitUntil(() -> TestServer.user(9102).get("show_cycle").getAsInt() == 1);
        clickText(cycles, "周期2");
        waitUntil(() -> TestServer.user(9102).get("show_cycle").getAsInt() == 2);

        RecyclerView rows = cycles.findViewById(R.id.change_period_list);
        // Child 1 is the second laid-out row; the wait below confirms through the hospital name
        // that this is cycle 2's edit screen.
        rows.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Activity edit = startNextActivity(cycles);
        waitUntil(() -> ((TextView) edit.findViewById(R.id.enter_period_value)).getText().toString().equals("南湖生殖医学中心"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.button).getVisibility());
        clickText(edit, "删除周期");
        waitUntil(edit::isFinishing);
        // Deleting cycle 2 sets the current cycle back to 1 on the server, and the local user info
        // shows cycle 1 as well.
        assertEquals(1, TestServer.user(9102).get("user_cycle").getAsInt());
        assertEquals(1, PrefsUtil.getUserInfo().getShow_cycle());
    }

    /**
     * Counts log entries equal to this exact method and path; a query string or another verb would
     * not match.
     */
    private static long initAsked() {
        return TestServer.get().requests().stream().filter("GET ivf/restful/period/init.json"::equals).count();
    }
}
