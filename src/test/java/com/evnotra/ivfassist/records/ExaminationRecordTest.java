package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.binding.DatePickerBinding2;
import app.binding.ListDialogBinding;

@RunWith(RobolectricTestRunner.class)
public class ExaminationRecordTest {

    /** Examinations link → "其他检查" → add → name, result, date → save: the preview shows the report. */
    @Test
    public void aRecordedReportShowsInThePreview() throws Exception {
        FragmentActivity host = hostActivity();
        Screens.signIn(TestServer.get(), 9103);  // no report recorded yet
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"goToTesting\"}");
        Activity list = startNextActivity(host);
        clickText(list, "其他检查");
        Activity tabs = startNextActivity(list); // no report yet: the add screen opens at once
        FragmentActivity edit = startNextActivity(tabs);
        ((EditText) edit.findViewById(R.id.numberEdit)).setText("血常规");
        ((EditText) edit.findViewById(R.id.shortTextEdit)).setText("正常");
        pickToday(edit);
        clickText(edit, "保存");

        List<RestReport> kept = DbUtils.queryAllOfCurrentCycle(Module.RestReport);
        assertEquals(1, kept.size());
        assertEquals("血常规", kept.get(0).getReport_name());
        Screens.returnResult(tabs, edit);
        assertNotNull(findViewWithText(tabs.getWindow().getDecorView(), "血常规"));
    }

    /** "性激素六项" → add: day 3, FSH 15 mIU/mL (basal range 5–10) → save: the preview flags it high. */
    @Test
    public void aHormoneOutOfItsRangeIsFlaggedInThePreview() throws Exception {
        FragmentActivity host = hostActivity();
        Screens.signIn(TestServer.get(), 9103);  // no hormone recorded yet
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"goToTesting\"}");
        Activity list = startNextActivity(host);
        clickText(list, "性激素六项");
        Activity tabs = startNextActivity(list);
        FragmentActivity edit = startNextActivity(tabs);
        pickToday(edit);
        edit.findViewById(R.id.period_day_layout).performClick();
        Screens.pick(edit, 2);  // 第3天
        View fsh = ((RecyclerView) edit.findViewById(R.id.unit_list)).getLayoutManager().findViewByPosition(1);
        ((EditText) fsh.findViewById(R.id.et_value)).setText("15");
        fsh.findViewById(R.id.tv_select_unit).performClick();
        ListView units = ListDialogBinding.bind(shownDialogFragmentView(edit, "BottomListDialogFragment")).listView;
        units.performItemClick(null, 0, 0);  // mIU/mL
        clickText(edit, "保存");

        List<Hormone> kept = DbUtils.queryAllOfCurrentCycle(Module.Hormone);
        Hormone mine = kept.get(kept.size() - 1);
        assertEquals(1500, mine.getFsh());
        assertEquals(3, mine.getPeriod_day());
        Screens.returnResult(tabs, edit);
        assertNotNull(findViewWithText(tabs.getWindow().getDecorView(), "偏高"));
        assertTrue(((TextView) tabs.findViewById(R.id.suggestionsText)).getText().toString().contains("FSH略偏高"));
    }

    /** The examination date: today, as the date picker opens on. */
    private static void pickToday(FragmentActivity edit) {
        edit.findViewById(R.id.dateLayout).performClick();
        DatePickerBinding2.bind(shownDialogFragmentView(edit, "DialogDatePickerFragment")).textSecond.performClick();
    }
}
