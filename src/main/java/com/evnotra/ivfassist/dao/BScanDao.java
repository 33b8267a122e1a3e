/*
 * Maps BScan entities to the BSCAN SQLite table for greenDAO by creating and dropping the table,
 * binding entity fields into statements, and rebuilding entities from cursor rows. Column order is
 * the contract the methods share. Property ordinal n is column n in createTable, statement
 * parameter n+1 in both bindValues methods, and cursor position offset+n in both readEntity
 * methods. A column that is added or moved must therefore change all five places together. The key
 * and the three text columns may be null, and every other column is a NOT NULL integer.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.BScan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BSCAN".
*/
public class BScanDao extends AbstractDao<BScan, Long> {

    /**
     * The table name is also written literally, quoted, inside createTable and dropTable, so a
     * rename must change those strings too.
     */
    public static final String TABLENAME = "BSCAN";

    /**
     * Properties of entity BScan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the ordinal, Java type, field name, primary-key flag and
         * column name, and the ordinal is the cursor offset that readEntity adds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * Apart from the key, id_date is the only long-typed column, and createTable gives it a
         * UNIQUE constraint.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Stage = new Property(8, int.class, "stage", false, "STAGE");
        public final static Property Uterine_position = new Property(9, int.class, "uterine_position", false, "UTERINE_POSITION");
        public final static Property Uterine_size1 = new Property(10, int.class, "uterine_size1", false, "UTERINE_SIZE1");
        public final static Property Uterine_size2 = new Property(11, int.class, "uterine_size2", false, "UTERINE_SIZE2");
        public final static Property Uterine_size3 = new Property(12, int.class, "uterine_size3", false, "UTERINE_SIZE3");
        public final static Property Endothelium = new Property(13, int.class, "endothelium", false, "ENDOTHELIUM");
        public final static Property Follicle_left = new Property(14, int.class, "follicle_left", false, "FOLLICLE_LEFT");
        public final static Property Follicle_right = new Property(15, int.class, "follicle_right", false, "FOLLICLE_RIGHT");
        public final static Property Follicle_size1 = new Property(16, int.class, "follicle_size1", false, "FOLLICLE_SIZE1");
        public final static Property Follicle_size2 = new Property(17, int.class, "follicle_size2", false, "FOLLICLE_SIZE2");
        public final static Property Report_result = new Property(18, int.class, "report_result", false, "REPORT_RESULT");
        /**
         * The last three properties are Strings and map to nullable TEXT columns, unlike the int
         * columns above.
         */
        public final static Property Custom_result = new Property(19, String.class, "custom_result", false, "CUSTOM_RESULT");
        public final static Property Pic_url = new Property(20, String.class, "pic_url", false, "PIC_URL");
        public final static Property Remarks = new Property(21, String.class, "remarks", false, "REMARKS");
    }


    /**
     * This constructor passes no session, while the one below also hands a DaoSession to
     * AbstractDao.
     */
    public BScanDao(DaoConfig config) {
        super(config);
    }
    
    public BScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "BSCAN" (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id uses AUTOINCREMENT, an entity inserted with a null id gets its row id from
        // SQLite. Because ID_DATE is UNIQUE, a second row with the same id_date violates the
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"BSCAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"STAGE\" INTEGER NOT NULL ," + // 8: stage
                "\"UTERINE_POSITION\" INTEGER NOT NULL ," + // 9: uterine_position
                "\"UTERINE_SIZE1\" INTEGER NOT NULL ," + // 10: uterine_size1
                "\"UTERINE_SIZE2\" INTEGER NOT NULL ," + // 11: uterine_size2
                "\"UTERINE_SIZE3\" INTEGER NOT NULL ," + // 12: uterine_size3
                "\"ENDOTHELIUM\" INTEGER NOT NULL ," + // 13: endothelium
                "\"FOLLICLE_LEFT\" INTEGER NOT NULL ," + // 14: follicle_left
                "\"FOLLICLE_RIGHT\" INTEGER NOT NULL ," + // 15: follicle_right
                "\"FOLLICLE_SIZE1\" INTEGER NOT NULL ," + // 16: follicle_size1
                "\"FOLLICLE_SIZE2\" INTEGER NOT NULL ," + // 17: follicle_size2
                "\"REPORT_RESULT\" INTEGER NOT NULL ," + // 18: report_result
                "\"CUSTOM_RESULT\" TEXT," + // 19: custom_result
                "\"PIC_URL\" TEXT," + // 20: pic_url
                "\"REMARKS\" TEXT);"); // 21: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true this builds DROP TABLE IF EXISTS "BSCAN". When it is false,
        // dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BSCAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BScan entity) {
        // The statement may be reused, so bindings are cleared first. A null id or text field is
        // then left unbound and goes in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, so each one is one above its property ordinal; for
            // example, id (ordinal 0) is parameter 1 and remarks (ordinal 21) is parameter 22.
            stmt.bindLong(1, id);
        }
        // The int getters widen to long for bindLong, and id_date is already a long.
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getStage());
        stmt.bindLong(10, entity.getUterine_position());
        stmt.bindLong(11, entity.getUterine_size1());
        stmt.bindLong(12, entity.getUterine_size2());
        stmt.bindLong(13, entity.getUterine_size3());
        stmt.bindLong(14, entity.getEndothelium());
        stmt.bindLong(15, entity.getFollicle_left());
        stmt.bindLong(16, entity.getFollicle_right());
        stmt.bindLong(17, entity.getFollicle_size1());
        stmt.bindLong(18, entity.getFollicle_size2());
        stmt.bindLong(19, entity.getReport_result());
 
        String custom_result = entity.getCustom_result();
        if (custom_result != null) {
            stmt.bindString(20, custom_result);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(21, pic_url);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(22, remarks);
        }
    }

    /**
     * This overload makes the same bindings for the Android SQLiteStatement type, and both
     * overloads must match in index order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BScan entity) {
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
        stmt.bindLong(9, entity.getStage());
        stmt.bindLong(10, entity.getUterine_position());
        stmt.bindLong(11, entity.getUterine_size1());
        stmt.bindLong(12, entity.getUterine_size2());
        stmt.bindLong(13, entity.getUterine_size3());
        stmt.bindLong(14, entity.getEndothelium());
        stmt.bindLong(15, entity.getFollicle_left());
        stmt.bindLong(16, entity.getFollicle_right());
        stmt.bindLong(17, entity.getFollicle_size1());
        stmt.bindLong(18, entity.getFollicle_size2());
        stmt.bindLong(19, entity.getReport_result());
 
        String custom_result = entity.getCustom_result();
        if (custom_result != null) {
            stmt.bindString(20, custom_result);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(21, pic_url);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(22, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset, and a SQL NULL becomes a null Long
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BScan readEntity(Cursor cursor, int offset) {
        // Values are read at offset plus ordinal, in the same order as the BScan constructor's
        // parameters, so with offset 3 the remarks value comes from column 24. The text columns
        // and the key are checked with isNull, so a SQL NULL becomes a Java null.
        BScan entity = new BScan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // stage
            cursor.getInt(offset + 9), // uterine_position
            cursor.getInt(offset + 10), // uterine_size1
            cursor.getInt(offset + 11), // uterine_size2
            cursor.getInt(offset + 12), // uterine_size3
            cursor.getInt(offset + 13), // endothelium
            cursor.getInt(offset + 14), // follicle_left
            cursor.getInt(offset + 15), // follicle_right
            cursor.getInt(offset + 16), // follicle_size1
            cursor.getInt(offset + 17), // follicle_size2
            cursor.getInt(offset + 18), // report_result
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // custom_result
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // pic_url
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // remarks
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BScan entity, int offset) {
        // Refills an existing entity in place with the same offsets as the constructing overload,
        // and sets the id to null when the key column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setStage(cursor.getInt(offset + 8));
        entity.setUterine_position(cursor.getInt(offset + 9));
        entity.setUterine_size1(cursor.getInt(offset + 10));
        entity.setUterine_size2(cursor.getInt(offset + 11));
        entity.setUterine_size3(cursor.getInt(offset + 12));
        entity.setEndothelium(cursor.getInt(offset + 13));
        entity.setFollicle_left(cursor.getInt(offset + 14));
        entity.setFollicle_right(cursor.getInt(offset + 15));
        entity.setFollicle_size1(cursor.getInt(offset + 16));
        entity.setFollicle_size2(cursor.getInt(offset + 17));
        entity.setReport_result(cursor.getInt(offset + 18));
        entity.setCustom_result(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPic_url(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemarks(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BScan entity, long rowId) {
        // After an insert the generated row id is written into the entity, so later updates or
        // deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BScan entity) {
        // A null entity gives a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BScan entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null. The result is true whenever an id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing BSCAN rows, not only insert new ones.
        return true;
    }
    
}
