package com.evnotra.ivfassist.records;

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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class CycleTest {

    /** Cycle list → add, pick a hospital, enter: cycle 2; tick cycle 1, then 2; edit cycle 2 → delete. */
    @Test
    public void aCycleIsEnteredSwitchedAndDeleted() throws Exception {
        ReplacementServer server = TestServer.get();
        FragmentActivity host = Screens.host();
        PrefsUtil.setAccessToken("records-token-9102");
        PrefsUtil.saveUidToConfig(9102);
        PrefsUtil.saveUserInfo(new Gson().fromJson(user(server), UserInfo.class));
        Screens.await(() -> PrefsUtil.getUserInfo().getUid() == 9102);
        ChangePeriodActivity.launch(host);  // as the account book's cycle button does
        Activity list = Screens.next(host);
        Screens.await(() -> Screens.text(list.getWindow().getDecorView(), "周期1") != null);

        list.findViewById(R.id.iv_action1).performClick();
        Activity enter = Screens.next(list);
        Screens.click(enter, "就诊医院");
        Activity choose = Screens.next(enter);
        Screens.await(() -> Screens.text(choose.getWindow().getDecorView(), "西湖妇幼生殖中心") != null);
        Screens.click(choose, "西湖妇幼生殖中心");
        Screens.returnResult(enter, choose);
        Screens.click(enter, "进入周期");
        Screens.await(enter::isFinishing);
        assertEquals(2, user(server).get("user_cycle").getAsInt());
        assertEquals(202, user(server).getAsJsonObject("cycles").getAsJsonObject("2").get("hospital_id").getAsInt());

        ChangePeriodActivity.launch(host);  // the list again, reloaded as on return
        Activity cycles = Screens.next(host);
        Screens.await(() -> Screens.text(cycles.getWindow().getDecorView(), "周期2") != null);
        Screens.click(cycles, "周期1");
        Screens.await(() -> user(server).get("show_cycle").getAsInt() == 1);
        Screens.click(cycles, "周期2");
        Screens.await(() -> user(server).get("show_cycle").getAsInt() == 2);

        RecyclerView rows = cycles.findViewById(R.id.change_period_list);
        rows.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Activity edit = Screens.next(cycles);
        Screens.await(() -> ((TextView) edit.findViewById(R.id.enter_period_value)).getText().toString().equals("西湖妇幼生殖中心"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.button).getVisibility());
        Screens.click(edit, "删除周期");
        Screens.await(edit::isFinishing);
        assertEquals(1, user(server).get("user_cycle").getAsInt());
        assertEquals(1, PrefsUtil.getUserInfo().getShow_cycle());
    }

    private static JsonObject user(ReplacementServer server) {
        return server.table("users").asList().stream().map(u -> u.getAsJsonObject())
                .filter(u -> u.get("uid").getAsInt() == 9102).findFirst().get();
    }
}
