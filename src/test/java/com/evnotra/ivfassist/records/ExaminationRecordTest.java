package com.evnotra.ivfassist.records;

import com.evnotra.ivfassist.ScreenSteps;
import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.shownDialogFragmentView;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.TestServer;
import com.evnotra.ivfassist.db.sync.BScan;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Hysteroscope;
import com.evnotra.ivfassist.db.sync.OvarianReserve;
import com.evnotra.ivfassist.db.sync.Radiography;
import com.evnotra.ivfassist.db.sync.RestReport;
import com.evnotra.ivfassist.db.sync.Semen;
import com.evnotra.ivfassist.db.sync.Thyroid;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.other.ImageSelectAdapter;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.binding.DatePickerBinding2;
import app.binding.ListDialogBinding;

import replacement.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ExaminationRecordTest {

    /** Examinations link → "其他检查" → add → name, result, date → save: the preview shows the report, dated today in the tab and the header. */
    @Test
    public void aRecordedReportShowsInThePreview() throws Exception {
        Screens.signIn(9103);  // no report recorded yet
        MainActivity host = launchApp();
        Activity list = openHomeTool(host, "监测");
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
        ScreenSteps.returnResult(tabs, edit);
        assertNotNull(findViewWithText(tabs.getWindow().getDecorView(), "血常规"));
        Date today = new Date();
        assertTrue(showsText(tabs, new SimpleDateFormat("MM.dd").format(today)));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(today), ((TextView) tabs.findViewById(R.id.dateText)).getText().toString());
    }

    /** "性激素六项" → add: day 3, FSH 15 mIU/mL (basal range 5–10) → save: the preview flags it high; its 添加 adds yesterday's as a second date tab. */
    @Test
    public void aHormoneOutOfItsRangeIsFlaggedInThePreview() throws Exception {
        Screens.signIn(9103);  // no hormone recorded yet
        MainActivity host = launchApp();
        Activity list = openHomeTool(host, "监测");
        clickText(list, "性激素六项");
        Activity tabs = startNextActivity(list);
        FragmentActivity edit = startNextActivity(tabs);
        pickToday(edit);
        saveHormone(edit, "15");

        List<Hormone> kept = DbUtils.queryAllOfCurrentCycle(Module.Hormone);
        Hormone mine = kept.get(kept.size() - 1);
        assertEquals(1500, mine.getFsh());
        assertEquals(3, mine.getPeriod_day());
        ScreenSteps.returnResult(tabs, edit);
        assertNotNull(findViewWithText(tabs.getWindow().getDecorView(), "偏高"));
        assertTrue(((TextView) tabs.findViewById(R.id.suggestionsText)).getText().toString().contains("FSH略偏高"));

        // The preview's own add button: yesterday's hormones get a second date tab.
        clickText(tabs, "添加");
        FragmentActivity second = startNextActivity(tabs);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Screens.pickDay(second, R.id.dateLayout, -1);
        saveHormone(second, "8");
        ScreenSteps.returnResult(tabs, second);
        assertEquals(2, ((TabLayout) tabs.findViewById(R.id.tab)).getTabCount());
        assertTrue(showsText(tabs, new SimpleDateFormat("MM.dd").format(yesterday.getTime())));
    }

    /**
     * "B超检查" → add: endometrium 10 mm and a photo of the report → save; "精液检查" → add:
     * density 5 million/ml → save. Each is kept and its preview gives its analysis, and 体检分析
     * shows the grade C above its lists.
     */
    @Test
    public void aBScanWithAPictureAndASemenAnalysisAreRecorded() throws Exception {
        ReplacementServer server = TestServer.get();
        Screens.signIn(9103);  // stage 3: a B-scan asks no stage change
        MainActivity host = launchApp();
        Activity[] bscan = addScreen(host, "B超检查");
        FragmentActivity edit = (FragmentActivity) bscan[1];
        pickToday(edit);
        enter(edit, R.id.grid_view_2, 4, "10");  // 内膜厚度
        File photo = new File(edit.getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((RecyclerView) edit.findViewById(R.id.picList)).getChildAt(0).findViewById(R.id.image).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Saving waits for the app to have the upload's answer, not only for the server to hold the file.
        waitUntil("the photo uploaded", () -> !((ImageSelectAdapter) ((RecyclerView) edit.findViewById(R.id.picList)).getAdapter()).isUploading()
                && server.object("uploaded_images").keySet().stream().anyMatch(u -> u.contains("/ivf/9103-")));
        clickText(edit, "保存");
        waitUntil(edit::isFinishing);

        BScan scan = DbUtils.<BScan>queryAllOfCurrentCycle(Module.BScan).get(0);
        assertEquals(1000, scan.getEndothelium());
        assertTrue(server.object("uploaded_images").has(scan.getPic_url()));
        ScreenSteps.returnResult(bscan[0], edit);
        assertTrue(((TextView) bscan[0].findViewById(R.id.suggestionsText)).getText().toString().contains("当前内膜厚度适合移植胚胎"));

        Activity[] semen = addScreen(host, "精液检查");
        pickToday((FragmentActivity) semen[1]);
        enter(semen[1], R.id.recycler_view, 11, "5");  // 精子浓度
        clickText(semen[1], "保存");
        assertEquals(500, DbUtils.<Semen>queryAllOfCurrentCycle(Module.Semen).get(0).getDensity());
        ScreenSteps.returnResult(semen[0], semen[1]);
        waitUntil(() -> ((TextView) semen[0].findViewById(R.id.suggestionsText)).getText().toString().contains("怀疑为少精"));

        // 体检分析 heads its lists with the grade: a density under 15 million/ml is the worst, C.
        Activity analysis = openHomeTool(host, "监测");
        TextView letter = analysis.findViewById(R.id.third_text_7);
        View lists = analysis.findViewById(R.id.first_adapter_list);
        waitUntil("the grade C above the lists", () -> {
            int[] letterAt = new int[2];
            int[] listsAt = new int[2];
            letter.getLocationInWindow(letterAt);
            lists.getLocationInWindow(listsAt);
            return letter.isShown() && "C".contentEquals(letter.getText()) && letterAt[1] < listsAt[1];
        });
    }

    /** "B超检查" → add: uterus 中位 → save; the preview's edit → save unchanged: the position is still 中位 (2). */
    @Test
    public void aBScanKeepsItsUterinePositionWhenEditedAgain() throws Exception {
        Screens.signIn(9102);  // 9103's kinds must stay unrecorded for the tests above
        MainActivity host = launchApp();
        Activity[] bscan = addScreen(host, "B超检查");
        FragmentActivity edit = (FragmentActivity) bscan[1];
        pickToday(edit);
        ((RecyclerView) edit.findViewById(R.id.grid_view_2)).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_select_unit).performClick();
        Screens.pick(edit, 1);  // 中位
        clickText(edit, "保存");
        waitUntil(edit::isFinishing);
        BScan kept = DbUtils.<BScan>queryAllOfCurrentCycle(Module.BScan).stream().filter(b -> b.getUterine_position() == 2).findFirst().get();

        ScreenSteps.returnResult(bscan[0], edit);
        bscan[0].findViewById(R.id.editButton).performClick();
        FragmentActivity again = startNextActivity(bscan[0]);
        clickText(again, "保存");
        waitUntil(again::isFinishing);
        assertEquals(2, ((BScan) DbUtils.queryByIdDate(Module.BScan, kept.getId_date())).getUterine_position());
    }

    /** Thyroid (TSH with its unit), ovarian reserve (AMH 1.5: low), hysteroscope and radiography results: kept and analysed. */
    @Test
    public void theOtherKindsAreRecordedWithTheirAnalysis() throws Exception {
        Screens.signIn(9103);
        MainActivity host = launchApp();
        Activity[] thyroid = addScreen(host, "甲状腺功能");
        pickToday((FragmentActivity) thyroid[1]);
        enter(thyroid[1], R.id.recycler_view, 2, "2.5");  // TSH
        pickUnit((FragmentActivity) thyroid[1], R.id.recycler_view, 2);
        clickText(thyroid[1], "保存");
        assertEquals(250, DbUtils.<Thyroid>queryAllOfCurrentCycle(Module.Thyroid).get(0).getTsh());
        ScreenSteps.returnResult(thyroid[0], thyroid[1]);

        Activity[] amh = addScreen(host, "卵巢功能评估");
        pickToday((FragmentActivity) amh[1]);
        enter(amh[1], R.id.unit_list, 0, "1.5");
        pickUnit((FragmentActivity) amh[1], R.id.unit_list, 0);
        clickText(amh[1], "保存");
        assertEquals(150, DbUtils.<OvarianReserve>queryAllOfCurrentCycle(Module.OvarianReserve).get(0).getAmh());
        ScreenSteps.returnResult(amh[0], amh[1]);
        assertTrue(((TextView) amh[0].findViewById(R.id.suggestionsText)).getText().toString().contains("AMH略低"));

        for (String kind : new String[] {"宫腔镜检查", "输卵管造影"}) {
            Activity[] result = addScreen(host, kind);
            pickToday((FragmentActivity) result[1]);
            result[1].findViewById(R.id.picker_layout).performClick();
            Screens.pick((FragmentActivity) result[1], 0);  // the first result: no anomaly
            clickText(result[1], "保存");
            ScreenSteps.returnResult(result[0], result[1]);
            assertTrue(showsText(result[0], "检查无异常"));
        }
        assertEquals(1, DbUtils.<Hysteroscope>queryAllOfCurrentCycle(Module.Hysteroscope).get(0).getReport_result());
        assertEquals(1, DbUtils.<Radiography>queryAllOfCurrentCycle(Module.Radiography).get(0).getReport_result());
    }

    /** "宫腔镜检查" → add with an amount of 300 → save: its cost is filed under 宫腔镜检查, not 输卵管造影. */
    @Test
    public void aHysteroscopeCostIsFiledUnderItsOwnName() throws Exception {
        Screens.signIn(9102);  // 9103's kinds must stay unrecorded for the tests above
        MainActivity host = launchApp();
        Activity[] result = addScreen(host, "宫腔镜检查");
        pickToday((FragmentActivity) result[1]);
        result[1].findViewById(R.id.picker_layout).performClick();
        Screens.pick((FragmentActivity) result[1], 0);
        ((EditText) result[1].findViewById(R.id.amountEdit)).setText("300");
        clickText(result[1], "保存");
        Hysteroscope kept = DbUtils.<Hysteroscope>queryAllOfCurrentCycle(Module.Hysteroscope).get(0);
        assertEquals("宫腔镜检查", ((Cost) DbUtils.queryByIdDate(Module.Cost, kept.getId_date())).getType_name());
    }

    /** The examinations link → the kind: with none recorded, its preview opens the add screen at once. */
    private static Activity[] addScreen(MainActivity host, String kind) {
        Activity list = openHomeTool(host, "监测");
        clickText(list, kind);
        Activity tabs = startNextActivity(list);
        return new Activity[] {tabs, startNextActivity(tabs)};
    }

    /** Day 3 of the period and FSH in mIU/mL, then 保存. */
    private static void saveHormone(FragmentActivity edit, String fsh) {
        edit.findViewById(R.id.period_day_layout).performClick();
        Screens.pick(edit, 2);  // 第3天
        enter(edit, R.id.unit_list, 1, fsh);
        pickUnit(edit, R.id.unit_list, 1);  // mIU/mL
        clickText(edit, "保存");
    }

    /** Types text into the value of the row at position of the list. */
    private static void enter(Activity edit, int list, int position, String text) {
        View row = ((RecyclerView) edit.findViewById(list)).getLayoutManager().findViewByPosition(position);
        ((EditText) row.findViewById(R.id.et_value)).setText(text);
    }

    /** Picks the first unit of the row at position of the list. */
    private static void pickUnit(FragmentActivity edit, int list, int position) {
        ((RecyclerView) edit.findViewById(list)).getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_select_unit).performClick();
        ListDialogBinding.bind(shownDialogFragmentView(edit, "BottomListDialogFragment")).listView.performItemClick(null, 0, 0);
    }

    /** The examination date: today, as the date picker opens on. */
    private static void pickToday(FragmentActivity edit) {
        edit.findViewById(R.id.dateLayout).performClick();
        DatePickerBinding2.bind(shownDialogFragmentView(edit, "DialogDatePickerFragment")).textSecond.performClick();
    }
}
