/*
 * Stores and loads Semen entities in the SQLite table SEMEN through greenDAO, which calls the
 * overridden methods here from its generic insert, query and update code. Properties gives each
 * column an ordinal, createTable lays out the columns in that same order, bindValues writes fields
 * to statement parameters at ordinal plus one, and readEntity reads cursor columns at offset plus
 * ordinal. These four orderings must stay in step, so adding or moving a column means editing all
 * of them together. The _id column is the key: it is null on new entities and filled in from the
 * SQLite row id after an insert.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import com.evnotra.ivfassist.db.sync.Semen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * Key type is Long, so a null key marks an entity that has not been inserted yet; the base class
 * uses getKey, hasKey and updateKeyAfterInsert to tell new rows from existing ones.
 */
public class SemenDao extends AbstractDao<Semen, Long> {

    /**
     * The same table name is written out literally inside the SQL in createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "SEMEN";

    /**
     * Column properties of entity Semen.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and matches both the cursor offset in
         * readEntity and, plus one, the bind index in bindValues; only Id is marked as primary
         * key, and it maps to the column "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * Id_date is the only long field besides the key, and the schema declares its column
         * UNIQUE, so inserting a second entity with the same id_date fails with a constraint error
         * instead of adding a row.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Period_day = new Property(8, int.class, "period_day", false, "PERIOD_DAY");
        public final static Property Vol = new Property(9, int.class, "vol", false, "VOL");
        public final static Property Aggl1 = new Property(10, int.class, "aggl1", false, "AGGL1");
        public final static Property Appr1 = new Property(11, int.class, "appr1", false, "APPR1");
        /**
         * Qw, Pic_url and Remarks are the only String properties and, with Id, the only ones whose
         * columns accept NULL; every int or long property maps to a NOT NULL column.
         */
        public final static Property Qw = new Property(12, String.class, "qw", false, "QW");
        public final static Property Ph = new Property(13, int.class, "ph", false, "PH");
        public final static Property Abstinency = new Property(14, int.class, "abstinency", false, "ABSTINENCY");
        public final static Property Liquefy = new Property(15, int.class, "liquefy", false, "LIQUEFY");
        public final static Property Liquefy_time = new Property(16, int.class, "liquefy_time", false, "LIQUEFY_TIME");
        public final static Property Total_sample = new Property(17, int.class, "total_sample", false, "TOTAL_SAMPLE");
        public final static Property Density = new Property(18, int.class, "density", false, "DENSITY");
        public final static Property Detectedtotal = new Property(19, int.class, "detectedtotal", false, "DETECTEDTOTAL");
        public final static Property Abnormalrate = new Property(20, int.class, "abnormalrate", false, "ABNORMALRATE");
        public final static Property Wbc = new Property(21, int.class, "wbc", false, "WBC");
        public final static Property Rbc = new Property(22, int.class, "rbc", false, "RBC");
        public final static Property Msctotal = new Property(23, int.class, "msctotal", false, "MSCTOTAL");
        public final static Property Msc = new Property(24, int.class, "msc", false, "MSC");
        public final static Property Livingrate = new Property(25, int.class, "livingrate", false, "LIVINGRATE");
        public final static Property Alv = new Property(26, int.class, "alv", false, "ALV");
        public final static Property Blv = new Property(27, int.class, "blv", false, "BLV");
        public final static Property Clv = new Property(28, int.class, "clv", false, "CLV");
        public final static Property Dlv = new Property(29, int.class, "dlv", false, "DLV");
        public final static Property Funcs = new Property(30, int.class, "funcs", false, "FUNCS");
        public final static Property Fsc = new Property(31, int.class, "fsc", false, "FSC");
        public final static Property Livingindex = new Property(32, int.class, "livingindex", false, "LIVINGINDEX");
        public final static Property Pic_url = new Property(33, String.class, "pic_url", false, "PIC_URL");
        public final static Property Remarks = new Property(34, String.class, "remarks", false, "REMARKS");
    }


    public SemenDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes the session as well as the table config and hands both to the base class.
     */
    public SemenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS "SEMEN" (" and
        // does nothing when the table already exists; with false, running it on an existing table
        // makes SQLite raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite row id, and AUTOINCREMENT keeps SQLite from
        // reusing the id of a deleted row. Columns for primitive fields are NOT NULL, which is why
        // readEntity reads them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"SEMEN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"PERIOD_DAY\" INTEGER NOT NULL ," + // 8: period_day
                "\"VOL\" INTEGER NOT NULL ," + // 9: vol
                "\"AGGL1\" INTEGER NOT NULL ," + // 10: aggl1
                "\"APPR1\" INTEGER NOT NULL ," + // 11: appr1
                "\"QW\" TEXT," + // 12: qw
                "\"PH\" INTEGER NOT NULL ," + // 13: ph
                "\"ABSTINENCY\" INTEGER NOT NULL ," + // 14: abstinency
                "\"LIQUEFY\" INTEGER NOT NULL ," + // 15: liquefy
                "\"LIQUEFY_TIME\" INTEGER NOT NULL ," + // 16: liquefy_time
                "\"TOTAL_SAMPLE\" INTEGER NOT NULL ," + // 17: total_sample
                "\"DENSITY\" INTEGER NOT NULL ," + // 18: density
                "\"DETECTEDTOTAL\" INTEGER NOT NULL ," + // 19: detectedtotal
                "\"ABNORMALRATE\" INTEGER NOT NULL ," + // 20: abnormalrate
                "\"WBC\" INTEGER NOT NULL ," + // 21: wbc
                "\"RBC\" INTEGER NOT NULL ," + // 22: rbc
                "\"MSCTOTAL\" INTEGER NOT NULL ," + // 23: msctotal
                "\"MSC\" INTEGER NOT NULL ," + // 24: msc
                "\"LIVINGRATE\" INTEGER NOT NULL ," + // 25: livingrate
                "\"ALV\" INTEGER NOT NULL ," + // 26: alv
                "\"BLV\" INTEGER NOT NULL ," + // 27: blv
                "\"CLV\" INTEGER NOT NULL ," + // 28: clv
                "\"DLV\" INTEGER NOT NULL ," + // 29: dlv
                "\"FUNCS\" INTEGER NOT NULL ," + // 30: funcs
                "\"FSC\" INTEGER NOT NULL ," + // 31: fsc
                "\"LIVINGINDEX\" INTEGER NOT NULL ," + // 32: livingindex
                "\"PIC_URL\" TEXT," + // 33: pic_url
                "\"REMARKS\" TEXT);"); // 34: remarks
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error;
        // with true it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEMEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Semen entity) {
        // The statement is reused for many entities, so earlier values must be cleared: a later
        // entity with a null qw would otherwise keep the previous entity's string at index 13. Any
        // parameter left unbound after clearing is written as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id for _id on
        // insert; updateKeyAfterInsert then copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite parameters are 1-based, so each bind index is the property ordinal plus one:
        // Dateline, ordinal 1, binds at 2, and Remarks, ordinal 34, binds at 35. Int getters are
        // widened to long for bindLong.
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getPeriod_day());
        stmt.bindLong(10, entity.getVol());
        stmt.bindLong(11, entity.getAggl1());
        stmt.bindLong(12, entity.getAppr1());

        // A null string is skipped rather than bound, so the column gets NULL from the cleared
        // binding; the same pattern is repeated for pic_url and remarks below.
        String qw = entity.getQw();
        if (qw != null) {
            stmt.bindString(13, qw);
        }
        stmt.bindLong(14, entity.getPh());
        stmt.bindLong(15, entity.getAbstinency());
        stmt.bindLong(16, entity.getLiquefy());
        stmt.bindLong(17, entity.getLiquefy_time());
        stmt.bindLong(18, entity.getTotal_sample());
        stmt.bindLong(19, entity.getDensity());
        stmt.bindLong(20, entity.getDetectedtotal());
        stmt.bindLong(21, entity.getAbnormalrate());
        stmt.bindLong(22, entity.getWbc());
        stmt.bindLong(23, entity.getRbc());
        stmt.bindLong(24, entity.getMsctotal());
        stmt.bindLong(25, entity.getMsc());
        stmt.bindLong(26, entity.getLivingrate());
        stmt.bindLong(27, entity.getAlv());
        stmt.bindLong(28, entity.getBlv());
        stmt.bindLong(29, entity.getClv());
        stmt.bindLong(30, entity.getDlv());
        stmt.bindLong(31, entity.getFuncs());
        stmt.bindLong(32, entity.getFsc());
        stmt.bindLong(33, entity.getLivingindex());

        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(34, pic_url);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(35, remarks);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for Android's SQLiteStatement directly;
     * the base class may use either, so both must bind identical indexes whenever a column
     * changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Semen entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getPeriod_day());
        stmt.bindLong(10, entity.getVol());
        stmt.bindLong(11, entity.getAggl1());
        stmt.bindLong(12, entity.getAppr1());

        String qw = entity.getQw();
        if (qw != null) {
            stmt.bindString(13, qw);
        }
        stmt.bindLong(14, entity.getPh());
        stmt.bindLong(15, entity.getAbstinency());
        stmt.bindLong(16, entity.getLiquefy());
        stmt.bindLong(17, entity.getLiquefy_time());
        stmt.bindLong(18, entity.getTotal_sample());
        stmt.bindLong(19, entity.getDensity());
        stmt.bindLong(20, entity.getDetectedtotal());
        stmt.bindLong(21, entity.getAbnormalrate());
        stmt.bindLong(22, entity.getWbc());
        stmt.bindLong(23, entity.getRbc());
        stmt.bindLong(24, entity.getMsctotal());
        stmt.bindLong(25, entity.getMsc());
        stmt.bindLong(26, entity.getLivingrate());
        stmt.bindLong(27, entity.getAlv());
        stmt.bindLong(28, entity.getBlv());
        stmt.bindLong(29, entity.getClv());
        stmt.bindLong(30, entity.getDlv());
        stmt.bindLong(31, entity.getFuncs());
        stmt.bindLong(32, entity.getFsc());
        stmt.bindLong(33, entity.getLivingindex());

        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(34, pic_url);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(35, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is not zero when
        // the query selects other columns first; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Semen readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order, and each column is read at offset plus
        // its ordinal; for example, with offset 5, qw is read from cursor column 17. Only the four
        // nullable columns are checked with isNull, since the others are NOT NULL in the schema.
        Semen entity = new Semen(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // dateline
                cursor.getLong(offset + 2), // id_date
                cursor.getInt(offset + 3), // sync_time
                cursor.getInt(offset + 4), // is_deleted
                cursor.getInt(offset + 5), // cycle
                cursor.getInt(offset + 6), // sync_status
                cursor.getInt(offset + 7), // time_zone
                cursor.getInt(offset + 8), // period_day
                cursor.getInt(offset + 9), // vol
                cursor.getInt(offset + 10), // aggl1
                cursor.getInt(offset + 11), // appr1
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // qw
                cursor.getInt(offset + 13), // ph
                cursor.getInt(offset + 14), // abstinency
                cursor.getInt(offset + 15), // liquefy
                cursor.getInt(offset + 16), // liquefy_time
                cursor.getInt(offset + 17), // total_sample
                cursor.getInt(offset + 18), // density
                cursor.getInt(offset + 19), // detectedtotal
                cursor.getInt(offset + 20), // abnormalrate
                cursor.getInt(offset + 21), // wbc
                cursor.getInt(offset + 22), // rbc
                cursor.getInt(offset + 23), // msctotal
                cursor.getInt(offset + 24), // msc
                cursor.getInt(offset + 25), // livingrate
                cursor.getInt(offset + 26), // alv
                cursor.getInt(offset + 27), // blv
                cursor.getInt(offset + 28), // clv
                cursor.getInt(offset + 29), // dlv
                cursor.getInt(offset + 30), // funcs
                cursor.getInt(offset + 31), // fsc
                cursor.getInt(offset + 32), // livingindex
                cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // pic_url
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34) // remarks
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Semen entity, int offset) {
        // Fills an existing instance in place instead of allocating a new one, overwriting every
        // field including the id, with the same column indexes as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        // Read with getLong to match the long field; all other non-key numeric columns are read
        // with getInt into int fields.
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setPeriod_day(cursor.getInt(offset + 8));
        entity.setVol(cursor.getInt(offset + 9));
        entity.setAggl1(cursor.getInt(offset + 10));
        entity.setAppr1(cursor.getInt(offset + 11));
        entity.setQw(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPh(cursor.getInt(offset + 13));
        entity.setAbstinency(cursor.getInt(offset + 14));
        entity.setLiquefy(cursor.getInt(offset + 15));
        entity.setLiquefy_time(cursor.getInt(offset + 16));
        entity.setTotal_sample(cursor.getInt(offset + 17));
        entity.setDensity(cursor.getInt(offset + 18));
        entity.setDetectedtotal(cursor.getInt(offset + 19));
        entity.setAbnormalrate(cursor.getInt(offset + 20));
        entity.setWbc(cursor.getInt(offset + 21));
        entity.setRbc(cursor.getInt(offset + 22));
        entity.setMsctotal(cursor.getInt(offset + 23));
        entity.setMsc(cursor.getInt(offset + 24));
        entity.setLivingrate(cursor.getInt(offset + 25));
        entity.setAlv(cursor.getInt(offset + 26));
        entity.setBlv(cursor.getInt(offset + 27));
        entity.setClv(cursor.getInt(offset + 28));
        entity.setDlv(cursor.getInt(offset + 29));
        entity.setFuncs(cursor.getInt(offset + 30));
        entity.setFsc(cursor.getInt(offset + 31));
        entity.setLivingindex(cursor.getInt(offset + 32));
        entity.setPic_url(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setRemarks(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    @Override
    protected final Long updateKeyAfterInsert(Semen entity, long rowId) {
        // rowId is the id SQLite returned for the inserted row, which equals _id because that
        // column is INTEGER PRIMARY KEY; for example, the first insert into an empty table returns
        // 1, and the entity's id becomes 1 so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Semen entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Semen entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException; a new entity with no id yet returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this type may be updated and that
        // in-memory entities may be refilled through the in-place readEntity.
        return true;
    }

}
