/*
 * Upgrades the greenDAO SQLite schema by running numbered migration steps. Each step is a
 * Migration stored under a version key in a sorted map. onUpgrade takes the slice of that map
 * between the old and new versions and runs its steps in ascending key order against one Database.
 * The three steps create the initial tables, drop obsolete tables and add post tables, and add a
 * column.
 */
package com.evnotra.ivfassist.db.utils;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.ivfassist.common.IvfApplication;
import com.evnotra.ivfassist.dao.BScanDao;
import com.evnotra.ivfassist.dao.CostDao;
import com.evnotra.ivfassist.dao.DaoMaster;
import com.evnotra.ivfassist.dao.DrugRecordsDao;
import com.evnotra.ivfassist.dao.EmbryoDao;
import com.evnotra.ivfassist.dao.HormoneDao;
import com.evnotra.ivfassist.dao.HysteroscopeDao;
import com.evnotra.ivfassist.dao.ItemTimeDao;
import com.evnotra.ivfassist.dao.MedicateDao;
import com.evnotra.ivfassist.dao.OvarianReserveDao;
import com.evnotra.ivfassist.dao.PublishPostDao;
import com.evnotra.ivfassist.dao.RadiographyDao;
import com.evnotra.ivfassist.dao.ReplyPostDao;
import com.evnotra.ivfassist.dao.RestReportDao;
import com.evnotra.ivfassist.dao.SemenDao;
import com.evnotra.ivfassist.dao.ThyroidDao;
import com.evnotra.ivfassist.dao.TocolysisDao;

import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import org.greenrobot.greendao.database.Database;

/**
 * 升级时按版本号顺序执行 oldVersion（含）到 newVersion（不含）之间的所有迁移
 */
public class CrazyOpenHelper extends DaoMaster.OpenHelper {
    public interface Migration {
        void migrate(@NonNull Database database);
    }

    public static class V1Migration implements Migration {
        @Override
        public void migrate(@NonNull Database database) {
            // 初始创建表
            BScanDao.createTable(database, false);
            // Passing false for ifNotExists emits a plain CREATE TABLE, so this step fails if any
            // of these tables already exists.
            CostDao.createTable(database, false);
            DrugRecordsDao.createTable(database, false);
            EmbryoDao.createTable(database, false);
            HormoneDao.createTable(database, false);
            HysteroscopeDao.createTable(database, false);
            ItemTimeDao.createTable(database, false);
            MedicateDao.createTable(database, false);
            OvarianReserveDao.createTable(database, false);
            RadiographyDao.createTable(database, false);
            RestReportDao.createTable(database, false);
            SemenDao.createTable(database, false);
            ThyroidDao.createTable(database, false);
            TocolysisDao.createTable(database, false);
        }
    }

    public static class V2Migration implements Migration {
        @Override
        public void migrate(@NonNull Database database) {
            // 废弃多个表
            delTable(database, "COMMONMESSAGESESSION_DB");
            delTable(database, "DETAILMESSAGESESSION_DB");
            delTable(database, "MESSAGESESSION_DB");
            delTable(database, "QUOTESESSION_DB");
            delTable(database, "DRAFTPOST_DB");
            delTable(database, "DRAFTREPLY_DB");
            delTable(database, "OPENIMRELATION_DB");
            // The new post tables are created only after the drops; as above, creation fails if
            // either table is already present.
            PublishPostDao.createTable(database, false);
            ReplyPostDao.createTable(database, false);
        }
    }

    public static class V3Migration implements Migration {
        @Override
        public void migrate(@NonNull Database database) {
            // Existing TOCOLYSIS rows get NULL in the new REMARKS column; running this step a
            // second time fails because the column then exists.
            database.execSQL("ALTER TABLE 'TOCOLYSIS' ADD 'REMARKS' TEXT;");
        }
    }

    /**
     * 需要在此加入每次升级的方法，TreeMap默认按键增序排列
     */
    private static final SortedMap<Integer, Migration> ALL_MIGRATIONS = new TreeMap<>();

    static {
        // A step's key is the version it upgrades from: onUpgrade includes oldVersion and excludes
        // newVersion.
        ALL_MIGRATIONS.put(1, new V1Migration());
        ALL_MIGRATIONS.put(2, new V2Migration());
        ALL_MIGRATIONS.put(3, new V3Migration());
    }

    public CrazyOpenHelper(@NonNull String name, @Nullable SQLiteDatabase.CursorFactory factory) {
        // The context comes from IvfApplication.getInstance() rather than from a parameter.
        super(IvfApplication.getInstance(), name, factory);
    }

    /**
     * The name is quoted as an SQL identifier, and IF EXISTS turns a missing table into a no-op.
     */
    static void delTable(@NonNull Database database, @NonNull String tableName) {
        database.execSQL("DROP TABLE IF EXISTS \"" + tableName + "\"");
    }

    /**
     * Keys come from a subMap of ALL_MIGRATIONS, so get never returns null, and iteration follows
     * ascending key order.
     */
    private void executeMigrations(@NonNull Database db, @NonNull Set<Integer> keys) {
        for (Integer key : keys) {
            ALL_MIGRATIONS.get(key).migrate(db);
        }
    }

    @Override
    public void onUpgrade(@NonNull Database db, int oldVersion, int newVersion) {
        // For example, oldVersion 1 and newVersion 3 give keys 1 and 2, so V1 and V2 run and V3
        // does not. Equal versions give an empty map, and oldVersion greater than newVersion makes
        // subMap throw IllegalArgumentException.
        SortedMap<Integer, Migration> map = ALL_MIGRATIONS.subMap(oldVersion, newVersion);
        executeMigrations(db, map.keySet());
    }
}
