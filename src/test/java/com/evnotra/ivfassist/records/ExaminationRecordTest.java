package com.evnotra.ivfassist.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.util.WebUrlHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.binding.DatePickerBinding2;

@RunWith(RobolectricTestRunner.class)
public class ExaminationRecordTest {

    /** Examinations link → "其他检查" → add → name, result, date → save: the preview shows the report. */
    @Test
    public void aRecordedReportShowsInThePreview() throws Exception {
        TestServer.get();
        FragmentActivity host = Screens.host();
        WebUrlHandler.handleUrl(host, null, "bzinner://{\"type\":\"goToTesting\"}");
        Activity list = Screens.next(host);
        Screens.click(list, "其他检查");
        Activity tabs = Screens.next(list); // no report yet: the add screen opens at once
        Activity edit = Screens.next(tabs);
        ((EditText) edit.findViewById(R.id.numberEdit)).setText("血常规");
        ((EditText) edit.findViewById(R.id.shortTextEdit)).setText("正常");
        edit.findViewById(R.id.dateLayout).performClick();
        Screens.idle(200);
        DialogFragment picker = (DialogFragment) ((FragmentActivity) edit).getSupportFragmentManager()
                .findFragmentByTag("DialogDatePickerFragment");
        DatePickerBinding2.bind(picker.requireView()).textSecond.performClick();
        Screens.click(edit, "保存");

        List<RestReport> kept = DbUtils.queryAllOfCurrentCycle(Module.RestReport);
        assertEquals(1, kept.size());
        assertEquals("血常规", kept.get(0).getReport_name());
        Screens.returnResult(tabs, edit);
        assertNotNull(Screens.text(tabs.getWindow().getDecorView(), "血常规"));
    }
}
