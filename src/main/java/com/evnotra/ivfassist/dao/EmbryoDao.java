/*
 * Maps Embryo objects to rows of the EMBRYO SQLite table through greenDAO's AbstractDao, using a
 * Long row id as the key. The Properties ordinals fix one column order, 0 to 11. createTable
 * builds the columns in that order, bindValues fills statement parameters 1 to 12 from it, and
 * both readEntity methods read cursor columns from a starting offset in the same order. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, which hasKey and getKey
 * then report. The table must exist, via createTable, before any of these statements run against
 * it.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Embryo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EMBRYO".
*/
public class EmbryoDao extends AbstractDao<Embryo, Long> {

    /**
     * This name matches the quoted table name written into createTable and dropTable, so renaming
     * it means changing both SQL strings as well.
     */
    public static final String TABLENAME = "EMBRYO";

    /**
     * Properties of entity Embryo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which must equal the column's place in CREATE
         * TABLE, the offset added in readEntity, and the bind index in bindValues minus one. Id is
         * the only property flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * Id_date is the only long among the non-key numeric fields, and its column is UNIQUE, so
         * no two rows may share one value.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Number = new Property(8, String.class, "number", false, "NUMBER");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property Level_type = new Property(10, int.class, "level_type", false, "LEVEL_TYPE");
        public final static Property Level = new Property(11, String.class, "level", false, "LEVEL");
    }


    public EmbryoDao(DaoConfig config) {
        super(config);
    }
    
    public EmbryoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "EMBRYO", so it
        // does nothing when the table is already there. With false, SQLite raises an error in that
        // case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, NUMBER and LEVEL may hold NULL, which is why the read methods call isNull for
        // exactly those three columns.
        db.execSQL("CREATE TABLE " + constraint + "\"EMBRYO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"NUMBER\" TEXT," + // 8: number
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"LEVEL_TYPE\" INTEGER NOT NULL ," + // 10: level_type
                "\"LEVEL\" TEXT);"); // 11: level
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMBRYO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Embryo entity) {
        // Clearing first makes any parameter skipped below, for a null field, read as NULL rather
        // than keep a value bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column
        // receives a new row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDateline());
        // Inserting an id_date that another row already holds breaks the UNIQUE constraint on
        // ID_DATE.
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
 
        String number = entity.getNumber();
        // A null number leaves parameter 9 as NULL, which the TEXT column allows. NOT NULL columns
        // are always bound from primitive getters.
        if (number != null) {
            stmt.bindString(9, number);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getLevel_type());
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(12, level);
        }
    }

    /**
     * Binds the same values in the same order as the DatabaseStatement overload, but to a raw
     * Android SQLiteStatement. Any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Embryo entity) {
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
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(9, number);
        }
        stmt.bindLong(10, entity.getStatus());
        stmt.bindLong(11, entity.getLevel_type());
 
        String level = entity.getLevel();
        if (level != null) {
            stmt.bindString(12, level);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. The key is at
        // offset + 0, and a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Embryo readEntity(Cursor cursor, int offset) {
        // Arguments follow the property order. For example, with offset 3 the id comes from column
        // 3, dateline from 4, id_date from 5 and level from 14.
        Embryo entity = new Embryo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // number
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // level_type
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // level
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Embryo entity, int offset) {
        // Fills an existing instance from the same columns and in the same order as the
        // constructor path, so the two read methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setLevel_type(cursor.getInt(offset + 10));
        entity.setLevel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Embryo entity, long rowId) {
        // Stores the row id that SQLite assigned in the entity, so that hasKey then returns true
        // and later updates or deletes target this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Embryo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Embryo entity) {
        // Reads entity without a null check, so callers pass a non-null entity. The result is true
        // once an id has been set, by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be changed in place, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
}
