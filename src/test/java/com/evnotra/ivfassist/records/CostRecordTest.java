/*
 * Checks the cost book from both sides. One test writes a cost through the write-entry screens and
 * reads it back from the local store for the current cycle and from the book's drugs share. The
 * other opens another user's book from a feed post and checks its list count, its drugs share and
 * that it offers no way to add.
 */
package com.evnotra.ivfassist.records;

import static com.evnotra.ivfassist.ScreenSteps.clickText;
import static com.evnotra.ivfassist.ScreenSteps.findViewWithText;
import static com.evnotra.ivfassist.ScreenSteps.launchApp;
import static com.evnotra.ivfassist.ScreenSteps.openWriteEntry;
import static com.evnotra.ivfassist.ScreenSteps.runMainLooperFor;
import static com.evnotra.ivfassist.ScreenSteps.startNextActivity;
import static com.evnotra.ivfassist.ScreenSteps.waitForText;
import static com.evnotra.ivfassist.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.ivfassist.R;
import com.evnotra.ivfassist.db.sync.Cost;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;
import com.evnotra.ivfassist.ui.other.MainActivity;
import com.evnotra.ivfassist.ui.statistics.AccountCategoryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CostRecordTest {

    /** Account book link → 记一笔: 1200 for drugs → save; the book counts it in the drugs' share. */
    @Test
    public void aRecordedCostIsListedAndCounted() throws Exception {
        // Signing in before launchApp makes the app start as user 9101.
        Screens.signIn(9101);
        MainActivity host = launchApp();
        Activity book = openWriteEntry(host, "试管费用");
        clickText(book, "记一笔");
        Activity record = startNextActivity(book);
        ((EditText) record.findViewById(R.id.first_edit_text)).setText("1200");
        clickText(record, "用药");
        clickText(record, "保存");
        // Lets work the save posted to the main looper run before the store is queried; 300 ms is
        // the time allowed.
        runMainLooperFor(300);

        List<Cost> costs = DbUtils.queryAllOfCurrentCycle(Module.Cost);
        // The drugs choice is stored as category 2, and the typed 1200 comes back exactly as
        // 1200f.
        assertTrue(costs.stream().anyMatch(c -> c.getCategory() == 2 && c.getAmountReal() == 1200f));

        Activity again = openWriteEntry(host, "试管费用");
        AccountCategoryView drugs = again.findViewById(R.id.acvDrug);
        // The percent is text; it leaves "0" once the new cost is counted.
        waitUntil(() -> !"0".equals(drugs.getPercent()));  // the drugs' share of the spending
    }

    /** Another user's post sharing her cost book → 查看账单: her synced costs of the current cycle, read only. */
    @Test
    public void aSharedAccountBookOpens() throws Exception {
        Screens.signIn(9101);
        Activity post = Screens.openFeedPost(launchApp(), "第二周期的花费，账本共享给大家");
        clickText(post, "查看账单");
        Activity book = startNextActivity(post);
        waitForText(book, "账本用户");
        assertNotNull(findViewWithText(book.getWindow().getDecorView(), "周期2"));
        assertEquals(2, ((RecyclerView) book.findViewById(R.id.list)).getAdapter().getItemCount());  // cycle 2's costs, not the deleted one or the examination saved without a cost
        assertEquals("25", ((AccountCategoryView) book.findViewById(R.id.acvDrug)).getPercent());  // 1500 of 6000
        // findViewWithText gives null when no view shows the text, so the shared book has no add
        // entry.
        assertNull(findViewWithText(book.getWindow().getDecorView(), "记一笔"));
    }
}
