/*
 * Persists Hysteroscope entities in the HYSTEROSCOPE table through greenDAO, in the same shape as
 * the hormone mapping: it creates and drops the schema, binds entity fields to statement
 * parameters, and rebuilds entities from cursor rows. Its twelve columns stay aligned across
 * Properties ordinals, CREATE TABLE order, bind indexes (ordinal + 1) and cursor offsets, so a
 * column change touches every one of these places. SQLite supplies _id on insert, and it is copied
 * back into the entity.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Hysteroscope;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HYSTEROSCOPE".
*/
public class HysteroscopeDao extends AbstractDao<Hysteroscope, Long> {

    /**
     * Must match the quoted table name used literally in createTable and dropTable.
     */
    public static final String TABLENAME = "HYSTEROSCOPE";

    /**
     * Properties of entity Hysteroscope.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 give each column's cursor position. report_result is a NOT NULL int,
         * while custom_result, pic_url and remarks are nullable strings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Report_result = new Property(8, int.class, "report_result", false, "REPORT_RESULT");
        public final static Property Custom_result = new Property(9, String.class, "custom_result", false, "CUSTOM_RESULT");
        public final static Property Pic_url = new Property(10, String.class, "pic_url", false, "PIC_URL");
        public final static Property Remarks = new Property(11, String.class, "remarks", false, "REMARKS");
    }


    public HysteroscopeDao(DaoConfig config) {
        super(config);
    }
    
    public HysteroscopeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_DATE is UNIQUE here as well, so a plain insert of a second row with an existing
        // id_date fails with a constraint error. A NULL _id lets SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "\"HYSTEROSCOPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"REPORT_RESULT\" INTEGER NOT NULL ," + // 8: report_result
                "\"CUSTOM_RESULT\" TEXT," + // 9: custom_result
                "\"PIC_URL\" TEXT," + // 10: pic_url
                "\"REMARKS\" TEXT);"); // 11: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HYSTEROSCOPE\"";
        db.execSQL(sql);
    }

    /**
     * Parameter = ordinal + 1: for example, report_result (ordinal 8) goes to parameter 9,
     * custom_result to 10 and remarks to 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Hysteroscope entity) {
        // Clearing first keeps values from a previously bound entity out of parameters that are
        // skipped below; those parameters become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bound only when set; an unbound key makes the insert take a new SQLite-assigned _id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getReport_result());
 
        String custom_result = entity.getCustom_result();
        // Null strings are left unbound and so stored as NULL in their TEXT columns.
        if (custom_result != null) {
            stmt.bindString(10, custom_result);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(11, pic_url);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(12, remarks);
        }
    }

    /**
     * Same values and indexes as the DatabaseStatement overload, for Android's SQLiteStatement,
     * whose bindString rejects null. Keep the two overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Hysteroscope entity) {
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
        stmt.bindLong(9, entity.getReport_result());
 
        String custom_result = entity.getCustom_result();
        if (custom_result != null) {
            stmt.bindString(10, custom_result);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(11, pic_url);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(12, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Hysteroscope readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward: with offset 0 remarks comes from index 11, and with
        // offset 12 from index 23.
        Hysteroscope entity = new Hysteroscope(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // report_result
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // custom_result
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pic_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // remarks
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Hysteroscope entity, int offset) {
        // Refreshes an existing entity in place with the same mapping as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setReport_result(cursor.getInt(offset + 8));
        entity.setCustom_result(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPic_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRemarks(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Hysteroscope entity, long rowId) {
        // The insert's row id equals _id, since that column is an INTEGER PRIMARY KEY, so storing
        // it gives the entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Hysteroscope entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Hysteroscope entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the base class to run updates for Hysteroscope rows.
        return true;
    }
    
}
