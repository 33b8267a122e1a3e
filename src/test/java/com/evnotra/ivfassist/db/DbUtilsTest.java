package com.evnotra.ivfassist.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evnotra.ivfassist.db.sync.Hormone;
import com.evnotra.ivfassist.db.sync.base.Module;
import com.evnotra.ivfassist.db.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
