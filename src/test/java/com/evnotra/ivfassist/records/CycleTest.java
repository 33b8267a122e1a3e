package com.evnotra.ivfassist.records;

import com.evnotra.ivfassist.ScreenSteps;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.entity.UserInfo;
import com.evnotra.ivfassist.ui.enterperiod.ChangePeriodActivity;
import com.evnotra.ivfassist.util.PrefsUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class CycleTest {

    /** Cycle list → add, pick a hospital, enter: cycle 2; tick cycle 1, then 2; edit cycle 2 → delete. */
    @Test
    public void aCycleIsEnteredSwitchedAndDeleted() throws Exception {
        TestServer.get();
        FragmentActivity host = hostActivity();
        PrefsUtil.setAccessToken("records-token-9102");
        PrefsUtil.saveUidToConfig(9102);
        PrefsUtil.saveUserInfo(new Gson().fromJson(TestServer.user(9102), UserInfo.class));
        waitUntil(() -> PrefsUtil.getUserInfo().getUid() == 9102);
        ChangePeriodActivity.launch(host);  // as the account book's cycle button does
        Activity list = startNextActivity(host);
        waitForText(list, "周期1");

        list.findViewById(R.id.iv_action1).performClick();
        Activity enter = startNextActivity(list);
        clickText(enter, "就诊医院");
        Activity choose = startNextActivity(enter);
        waitForText(choose, "西湖妇幼生殖中心");
        clickText(choose, "西湖妇幼生殖中心");
        ScreenSteps.returnResult(enter, choose);
        clickText(enter, "进入周期");
        waitUntil(enter::isFinishing);
        assertEquals(2, TestServer.user(9102).get("user_cycle").getAsInt());
        assertEquals(202, TestServer.user(9102).getAsJsonObject("cycles").getAsJsonObject("2").get("hospital_id").getAsInt());

        ChangePeriodActivity.launch(host);  // the list again, reloaded as on return
        Activity cycles = startNextActivity(host);
        waitForText(cycles, "周期2");
        clickText(cycles, "周期1");
        waitUntil(() -> TestServer.user(9102).get("show_cycle").getAsInt() == 1);
        clickText(cycles, "周期2");
        waitUntil(() -> TestServer.user(9102).get("show_cycle").getAsInt() == 2);

        RecyclerView rows = cycles.findViewById(R.id.change_period_list);
        rows.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Activity edit = startNextActivity(cycles);
        waitUntil(() -> ((TextView) edit.findViewById(R.id.enter_period_value)).getText().toString().equals("西湖妇幼生殖中心"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.button).getVisibility());
        clickText(edit, "删除周期");
        waitUntil(edit::isFinishing);
        assertEquals(1, TestServer.user(9102).get("user_cycle").getAsInt());
        assertEquals(1, PrefsUtil.getUserInfo().getShow_cycle());
    }
}
