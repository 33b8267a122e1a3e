/*
 * Robolectric tests that drive the HCG screens through the app's own views for the seeded user
 * 9101: the trend's paywall, entering and saving a lab record, and resaving an existing record
 * that has a linked cost. Each test signs in first, writes any fixture rows straight into the
 * database, then opens the screens and uses waitUntil on their asynchronous loading before
 * asserting on views or stored rows. HCG values and cost amounts are stored in hundredths, so
 * 12050 reads as 120.50.
 */
package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewOfType;
import static com.evnotra.ivfassist.ScreenSteps.hostActivity;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openHomeTool;
import static com.evnotra.ivfassist.ScreenSteps.returnResult;
import static com.evnotra.ivfassist.ScreenSteps.showsText;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.Tocolysis;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.hcgmirror.AddOrModifyTocolysisActivity;
import com.evnotra.ivfassist.ui.hcgtrend.HcgTrendFragment;
import com.evnotra.ivfassist.ui.newpay.PayDialogFragment;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.util.DateUtil;
import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class HcgTrendTest {

    /** A user without the trend's VIP: the trend stays hidden, and tapping it offers the payment (the server's price). */
    @Test
    public void theTrendIsPaywalledForAUserWithoutTheVip() throws Exception {
        // Signing in first replaces whatever user an earlier test left in the prefs, which outlive
        // a test.
        Screens.signIn(9101);  // the seeded user, who holds no VIP
        Tocolysis hcg = new Tocolysis();
        // The dateline is in seconds, so milliseconds are divided by 1000 and narrowed to int; the
        // record falls on today.
        hcg.setDateline((int) (System.currentTimeMillis() / 1000));
        // Stored in hundredths: 150000 is an HCG of 1500.00.
        hcg.setHcg(150000);
        hcg.setHcg_unit("mIU/mL");
        // With a reading stored, a hidden trend is down to the missing VIP rather than to an empty
        // list.
        DbUtils.modify(hcg);

        MainActivity host = launchApp();
        Activity trend = openHomeTool(host, "HCG");
        View noVip = trend.findViewById(R.id.second_icon);
        // The no-VIP icon appears once the screen has loaded, so the test polls for it instead of
        // asserting at once.
        waitUntil(noVip::isShown);
        assertFalse(trend.findViewById(R.id.trend_result).isShown());

        noVip.performClick();
        // get() throws if no HcgTrendFragment is attached, which fails the test.
        Fragment page = ((FragmentActivity) trend).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HcgTrendFragment).findFirst().get();
        // The pay dialog is added to the trend fragment's child manager, not the activity's, so
        // that is where the test looks.
        waitUntil(() -> page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PayDialogFragment));
        // Opening the payment offer grants nothing: the stored user info still lacks the trend
        // VIP.
        assertFalse(PrefsUtil.getUserInfo().isHcgTrendVip());
        assertFalse(trend.findViewById(R.id.trend_result).isShown());
    }

    /** Trend link → 记录化验单: the phone's today is offered; a pasted HCG keeps two decimals; HCG 120 mIU/mL → save: stored on that day, whose date heads the trend page. */
    @Test
    public void aRecordIsSavedOnTheOfferedDay() throws Exception {
        Screens.signIn(9101);
        MainActivity host = launchApp();
        Activity trend = openHomeTool(host, "HCG");
        clickText(trend, "记录化验单");
        // Tapping 记录化验单 only starts the editor; startNextActivity builds and runs the activity
        // that was started.
        Activity edit = startNextActivity(trend);
        DateTime today = DateUtil.today();
        // The editor must offer today before anything is picked.
        waitForText(edit, today.format("YYYY年MM月DD日"));
        View hcg = edit.findViewById(R.id.record_item_two);
        // "1.", then "123" pasted: two decimals are kept, and a further digit is refused.
        EditText value = findViewOfType(hcg, EditText.class);
        value.setText("1.");
        value.getText().append("123");
        value.getText().append("4");
        // Traced: "1." plus "123" becomes "1.12" (the third decimal is cut), then "4" is refused,
        // leaving "1.12".
        assertEquals("1.12", value.getText().toString());
        value.setText("120");
        clickText(hcg, "单位");
        // The unit choices open in a popup window, reached through the application's shadow as the
        // latest one shown.
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "mIU/mL");
        clickText(edit, "保存");
        // The editor finishes after the save, so finishing marks the write as done.
        waitUntil(edit::isFinishing);

        // The saved record is read as the last row of the current cycle.
        List<Tocolysis> saved = DbUtils.queryAllOfCurrentCycle(Module.Tocolysis);
        assertEquals(DateUtil.toDateline(today), saved.get(saved.size() - 1).getDateline());  // the day, as the HCG screens read it
        // Hands the editor's result back to the trend screen, which then shows the new record.
        returnResult(trend, edit);
        // 120 is shown with two decimals as "120.00", under today's date in the trend's slash
        // format.
        waitUntil(() -> showsText(trend, today.format("YYYY/MM/DD")) && showsText(trend, "120.00"));
    }

    /** A check record of HCG 120.5 mIU/mL that cost 12.5, opened in the HCG mirror's editor and saved unchanged: it keeps both values. */
    @Test
    public void aCheckRecordSavedUnchangedKeepsItsValues() throws Exception {
        Screens.signIn(9101);
        Tocolysis check = new Tocolysis();
        check.setDateline((int) (System.currentTimeMillis() / 1000));
        // 12050 in hundredths is the 120.5 mIU/mL of the scenario.
        check.setHcg(12050);
        check.setHcg_unit("mIU/mL");
        DbUtils.modify(check);
        Cost cost = new Cost();
        // The cost shares the check's id_date, which is how it is looked up alongside the check
        // below.
        cost.setId_date(check.getId_date());
        // 1250 in hundredths is the cost of 12.5.
        cost.setAmount(1250);
        cost.setType_name("孕早期检查");
        DbUtils.modify(cost);

        Activity host = hostActivity();
        // start receives the whole record, so the editor opens on the stored values.
        AddOrModifyTocolysisActivity.start(host, check);
        Activity edit = startNextActivity(host);
        clickText(edit, "保存");
        waitUntil(edit::isFinishing);
        // The save must not rescale or lose the HCG: it still reads 12050.
        assertEquals(12050, ((Tocolysis) DbUtils.queryByIdDate(Module.Tocolysis, check.getId_date())).getHcg());
        assertEquals(1250, ((Cost) DbUtils.queryByIdDate(Module.Cost, check.getId_date())).getAmount());
    }
}
