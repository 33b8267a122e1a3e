/*
 * Maps Tocolysis objects to rows of the TOCOLYSIS SQLite table through greenDAO's AbstractDao,
 * which calls these overrides when it inserts, loads and updates rows. Every member uses the same
 * column order: Properties ordinals 0–14, the column list in createTable, the cursor offsets in
 * readEntity and the bind slots 1–15 in bindValues. Adding, removing or reordering a column means
 * changing all of them together. On insert, AbstractDao binds the entity, runs the statement, then
 * passes the new row id to updateKeyAfterInsert so the object gets its key.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Tocolysis;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOCOLYSIS".
*/
public class TocolysisDao extends AbstractDao<Tocolysis, Long> {

    /**
     * createTable and dropTable write this name out again in their SQL, so a rename has to change
     * all three places.
     */
    public static final String TABLENAME = "TOCOLYSIS";

    /**
     * Properties of entity Tocolysis.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's zero-based position in the table and in cursor reads. Id is
         * a nullable Long mapped to "_id", so an unsaved entity can have no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * The table declares ID_DATE UNIQUE, so a second row with the same id_date value fails on
         * insert with a constraint error.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Hcg = new Property(8, int.class, "hcg", false, "HCG");
        /**
         * The unit strings are mapped as String, but their columns are TEXT NOT NULL, unlike
         * REMARKS.
         */
        public final static Property Hcg_unit = new Property(9, String.class, "hcg_unit", false, "HCG_UNIT");
        public final static Property Prog = new Property(10, int.class, "prog", false, "PROG");
        public final static Property Prog_unit = new Property(11, String.class, "prog_unit", false, "PROG_UNIT");
        public final static Property E2 = new Property(12, int.class, "e2", false, "E2");
        public final static Property E2_unit = new Property(13, String.class, "e2_unit", false, "E2_UNIT");
        public final static Property Remarks = new Property(14, String.class, "remarks", false, "REMARKS");
    }


    public TocolysisDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Use this overload when the DAO belongs to a DaoSession; AbstractDao keeps the session.
     */
    public TocolysisDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true yields "CREATE TABLE IF NOT EXISTS "TOCOLYSIS" (...", so calling it
        // again on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and REMARKS may hold NULL. _id is INTEGER PRIMARY KEY, so SQLite assigns it
        // when a row is inserted without one.
        db.execSQL("CREATE TABLE " + constraint + "\"TOCOLYSIS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"HCG\" INTEGER NOT NULL ," + // 8: hcg
                "\"HCG_UNIT\" TEXT NOT NULL ," + // 9: hcg_unit
                "\"PROG\" INTEGER NOT NULL ," + // 10: prog
                "\"PROG_UNIT\" TEXT NOT NULL ," + // 11: prog_unit
                "\"E2\" INTEGER NOT NULL ," + // 12: e2
                "\"E2_UNIT\" TEXT NOT NULL ," + // 13: e2_unit
                "\"REMARKS\" TEXT);"); // 14: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists=true gives DROP TABLE IF EXISTS "TOCOLYSIS", which succeeds even
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOCOLYSIS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tocolysis entity) {
        // Statements are reused. Clearing first stops an id or remarks bound for an earlier entity
        // from carrying over when those fields are now null. A slot left unbound stays NULL, which
        // lets SQLite assign _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind slot is the property ordinal plus one, because SQLite parameters count from 1.
        // DATELINE is ordinal 1, so it goes in slot 2.
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getHcg());
        stmt.bindString(10, entity.getHcg_unit());
        stmt.bindLong(11, entity.getProg());
        stmt.bindString(12, entity.getProg_unit());
        stmt.bindLong(13, entity.getE2());
        stmt.bindString(14, entity.getE2_unit());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(15, remarks);
        }
    }

    /**
     * This is the same mapping for Android's SQLiteStatement. Any change to the other overload
     * must be made here too.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Tocolysis entity) {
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
        stmt.bindLong(9, entity.getHcg());
        stmt.bindString(10, entity.getHcg_unit());
        stmt.bindLong(11, entity.getProg());
        stmt.bindString(12, entity.getProg_unit());
        stmt.bindLong(13, entity.getE2());
        stmt.bindString(14, entity.getE2_unit());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(15, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL at this offset, for example an empty side of a
        // joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Tocolysis readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a wider row. With offset 3,
        // dateline is read from cursor column 4.
        Tocolysis entity = new Tocolysis(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // hcg
            cursor.getString(offset + 9), // hcg_unit
            cursor.getInt(offset + 10), // prog
            cursor.getString(offset + 11), // prog_unit
            cursor.getInt(offset + 12), // e2
            cursor.getString(offset + 13), // e2_unit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // remarks
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Tocolysis entity, int offset) {
        // Overwrites every field of an existing instance with the same mapping used by the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setHcg(cursor.getInt(offset + 8));
        entity.setHcg_unit(cursor.getString(offset + 9));
        entity.setProg(cursor.getInt(offset + 10));
        entity.setProg_unit(cursor.getString(offset + 11));
        entity.setE2(cursor.getInt(offset + 12));
        entity.setE2_unit(cursor.getString(offset + 13));
        entity.setRemarks(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Tocolysis entity, long rowId) {
        // SQLite returns the rowid of the inserted row. Because _id is the INTEGER PRIMARY KEY,
        // that rowid is the _id, so it is stored as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Tocolysis entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Tocolysis entity) {
        // True once an id is set, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into existing entity objects, such as setting the
        // key after an insert.
        return true;
    }
    
}
