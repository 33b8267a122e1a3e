package com.evnotra.ivfassist.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.Medicate;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.DateUtil;
import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Test
    public void recordsDatabaseKeepsARecordAndReturnsIt() {
        Hormone hormone = new Hormone();
        hormone.setId_date(1700000000123L);
        hormone.setCycle(2);
        hormone.setE2(350);
        DbUtils.getInstance();
        DbUtils.modify(hormone);

        Hormone kept = DbUtils.queryByIdDate(Module.Hormone, 1700000000123L);
        assertNotNull(kept);
        assertEquals(350, kept.getE2());
        assertEquals(1, DbUtils.queryAllByCycle(Module.Hormone, 2).size());
    }

    /** A dose ticked at a moment of a day is among the doses read for that same moment's day. */
    @Test
    public void aTickedDoseIsReadBackForItsDay() {
        DbUtils.getInstance().insertOrUpdateDrugRecords(2, 1700000000321L, 1700000000, 1, true);
        assertTrue(DbUtils.getInstance().queryDrugRecords(2, 1700000000).stream()
                .anyMatch(r -> r.getDrug_mainid() == 1700000000321L));
    }

    /** A plan of a few days in the middle of a month is among that month's plans, as the drug calendar reads them. */
    @Test
    public void aFewDaysPlanIsAmongItsMonthsPlans() {
        Medicate plan = new Medicate();
        plan.setId_date(1700000000444L);
        plan.setCycle(3);
        plan.setStart(DateUtil.toDateline(DateTime.forDateOnly(2023, 11, 14)));
        plan.setEnd(DateUtil.toDateline(DateTime.forDateOnly(2023, 11, 17)));
        DbUtils.getInstance();
        DbUtils.modify(plan);
        DateTime november = DateTime.forDateOnly(2023, 11, 1);
        assertTrue(DbUtils.getInstance().queryMedicates(3, november.getStartOfMonth(), november.getEndOfMonth()).stream()
                .anyMatch(m -> m.getId_date() == 1700000000444L));
    }
}
