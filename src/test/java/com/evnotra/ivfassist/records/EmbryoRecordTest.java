package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.db.sync.Embryo;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.other.MainActivity;

import app.binding.NumberPickerDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmbryoRecordTest {

    /**
     * Embryo tool → add: cleavage format, grade II, frozen → save; the embryo is listed, then deleted from its edit screen.
     * Her 取卵数 is saved and read back for her alone.
     */
    @Test
    public void aRecordedEmbryoIsListed() throws Exception {
        Screens.signIn(9101);  // stage 4: saving asks no stage change
        int before = DbUtils.queryAllOfCurrentCycle(Module.Embryo).size();
        MainActivity host = launchApp();
        Activity embryos = openHomeTool(host, "胚胎");
        embryos.findViewById(R.id.btn_add_embryo).performClick();
        FragmentActivity edit = startNextActivity(embryos);
        edit.findViewById(R.id.relative_second).performClick();
        Screens.pick(edit, 0);  // 卵裂期胚胎
        edit.findViewById(R.id.relative_first).performClick();
        Screens.pick(edit, 1);  // II级
        edit.findViewById(R.id.relative_third).performClick();
        Screens.pick(edit, 1);  // 冷冻
        edit.findViewById(R.id.toolbar_subtitle).performClick();
        waitUntil(edit::isFinishing);

        List<Embryo> kept = DbUtils.queryAllOfCurrentCycle(Module.Embryo);
        assertEquals(before + 1, kept.size());
        assertEquals("II", kept.get(kept.size() - 1).getLevel());
        Activity listed = openHomeTool(host, "胚胎");

        waitForText(listed, "II级");

        // Its row opens the edit screen; 删除, confirmed, takes it off the list.
        clickText(listed, "II级");
        FragmentActivity again = startNextActivity(listed);
        // Its 等级 picker opens on II级: confirmed as it stands, the grade stays II.
        again.findViewById(R.id.relative_first).performClick();
        NumberPickerDialogBinding.bind(shownDialogFragmentView(again, "commonList")).valueText.performClick();
        assertEquals("II级", ((TextView) again.findViewById(R.id.text_first_5)).getText().toString());
        clickText(again, "删除");
        shownDialogFragmentView(again, "embryoEditDialog").findViewById(R.id.btn_second).performClick();
        waitUntil(again::isFinishing);
        assertEquals(before, DbUtils.queryAllOfCurrentCycle(Module.Embryo).size());

        // 取卵数 12 is kept on the server for her cycle and read back; another user sees none of it.
        listed.findViewById(R.id.btn_egg_retrieval).performClick();
        Screens.pick((FragmentActivity) listed, 12);
        Activity reopened = openHomeTool(host, "胚胎");
        waitUntil("12 eggs", () -> eggs(reopened).isShown() && "12".contentEquals(eggs(reopened).getText()));

        Screens.signIn(9102);
        long asked = countsAsked();
        Activity hers = openHomeTool(launchApp(), "胚胎");
        waitUntil(() -> countsAsked() > asked);
        runMainLooperFor(500);
        assertTrue(hers.findViewById(R.id.btn_egg_retrieval).isShown());
        assertFalse(eggs(hers).isShown());
    }

    private static TextView eggs(Activity embryos) {
        return embryos.findViewById(R.id.tv_egg_retrieval);
    }

    private static long countsAsked() {
        return TestServer.get().requests().stream().filter("GET ivf/restful/user/cycleinfo.json"::equals).count();
    }
}
