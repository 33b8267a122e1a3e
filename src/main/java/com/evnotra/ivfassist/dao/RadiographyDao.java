/*
 * Maps Radiography objects to rows of the RADIOGRAPHY SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. The Properties ordinals 0 to 11 fix a single column order. createTable
 * lays out the columns in that order, bindValues fills parameters 1 to 12 from it, and both
 * readEntity methods read from a cursor offset in it. A null id is left for SQLite to assign on
 * insert, and updateKeyAfterInsert then puts the assigned id into the entity. The table must be
 * created before inserts or reads run.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Radiography;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RADIOGRAPHY".
*/
public class RadiographyDao extends AbstractDao<Radiography, Long> {

    /**
     * The same name is written directly into the createTable and dropTable SQL, so the three must
     * agree.
     */
    public static final String TABLENAME = "RADIOGRAPHY";

    /**
     * Properties of entity Radiography.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal gives the column's table position and cursor offset, and the bind index
         * minus one. Id alone is the primary key, stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * Id_date is a long, not an int, and ID_DATE is declared UNIQUE, so each value can appear
         * in only one row.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        /**
         * Report_result is a non-null int column. Custom_result, Pic_url and Remarks after it are
         * nullable TEXT.
         */
        public final static Property Report_result = new Property(8, int.class, "report_result", false, "REPORT_RESULT");
        public final static Property Custom_result = new Property(9, String.class, "custom_result", false, "CUSTOM_RESULT");
        public final static Property Pic_url = new Property(10, String.class, "pic_url", false, "PIC_URL");
        public final static Property Remarks = new Property(11, String.class, "remarks", false, "REMARKS");
    }


    public RadiographyDao(DaoConfig config) {
        super(config);
    }
    
    public RadiographyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true gives CREATE TABLE IF NOT EXISTS "RADIOGRAPHY" (...), so an existing
        // table is left as it is. false makes SQLite raise an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The nullable columns are _id, CUSTOM_RESULT, PIC_URL and REMARKS. The read methods test
        // exactly these with isNull and read the rest directly.
        db.execSQL("CREATE TABLE " + constraint + "\"RADIOGRAPHY\" (" +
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
        // When ifExists is false and the table is absent, SQLite reports an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RADIOGRAPHY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Radiography entity) {
        // Clearing prevents values bound for an earlier entity from remaining in parameters that
        // this entity skips because a field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When the id is null, _id receives NULL and SQLite generates the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDateline());
        // Binding an id_date already stored in another row makes the insert violate the UNIQUE
        // constraint.
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getReport_result());
 
        String custom_result = entity.getCustom_result();
        // Each of the three strings is bound only if non-null, to parameter 10, 11 or 12. A null
        // leaves that parameter NULL.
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
     * Performs the same bindings on Android's SQLiteStatement, so column changes apply to both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Radiography entity) {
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
        // Reads the key from the first column of this entity, offset + 0, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Radiography readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order from offset. With offset 5, report_result comes from
        // column 13 and remarks from column 16.
        Radiography entity = new Radiography(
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
     
    @Override
    public void readEntity(Cursor cursor, Radiography entity, int offset) {
        // Overwrites all fields of an existing object using the same column mapping as the
        // constructor path. The two must change together.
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
    
    @Override
    protected final Long updateKeyAfterInsert(Radiography entity, long rowId) {
        // Saves the assigned row id in the entity, after which hasKey is true and key-based
        // updates and deletes reach this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Radiography entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Radiography entity) {
        // Expects a non-null entity, since it calls getId without a check. It returns whether an
        // id is present.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that these entities accept in-place changes, as done by
        // updateKeyAfterInsert and the three-argument readEntity.
        return true;
    }
    
}
