/*
 * Maps ItemTime objects to rows of the ITEM_TIME SQLite table through greenDAO's AbstractDao,
 * keyed by the nullable Long id in the "_id" column. Properties fixes each field's column
 * position, and createTable lays the columns out in that same order. bindValues writes fields into
 * statement parameters at position plus one, and readEntity reads them back from a cursor at a
 * caller-given offset plus position. After an insert, updateKeyAfterInsert copies the row id
 * SQLite assigned into the entity, which getKey and hasKey then report.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.ItemTime;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "ITEM_TIME".
*/
public class ItemTimeDao extends AbstractDao<ItemTime, Long> {

    public static final String TABLENAME = "ITEM_TIME";

    /**
     * Properties of entity ItemTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: it is the value added to the offset in
         * readEntity and one less than the parameter index in bindValues, so all three must move
         * together; only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * Id_date is the only long-typed data field; its column is UNIQUE, so a plain insert of a
         * second row with an id_date already stored fails with a constraint error.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Item = new Property(8, int.class, "item", false, "ITEM");
        public final static Property Start_time = new Property(9, int.class, "start_time", false, "START_TIME");
        public final static Property End_time = new Property(10, int.class, "end_time", false, "END_TIME");
    }


    public ItemTimeDao(DaoConfig config) {
        super(config);
    }
    
    public ItemTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow Properties order; AUTOINCREMENT keeps SQLite from reusing ids of deleted
        // rows, and NOT NULL on every data column matches the primitive fields that readEntity
        // reads without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_TIME\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"ITEM\" INTEGER NOT NULL ," + // 8: item
                "\"START_TIME\" INTEGER NOT NULL ," + // 9: start_time
                "\"END_TIME\" INTEGER NOT NULL );"); // 10: end_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_TIME\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemTime entity) {
        // The statement is reused across entities, so clearing comes first: without it an entity
        // with a null id would inherit the previous entity's bound id and the insert would hit a
        // primary key conflict.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next AUTOINCREMENT
        // value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is the property position plus one, e.g. dateline at position 1 binds to
        // parameter 2 and end_time at 10 to parameter 11; int values widen to long.
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getItem());
        stmt.bindLong(10, entity.getStart_time());
        stmt.bindLong(11, entity.getEnd_time());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemTime entity) {
        // Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; the
        // two bodies have to stay identical.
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
        stmt.bindLong(9, entity.getItem());
        stmt.bindLong(10, entity.getStart_time());
        stmt.bindLong(11, entity.getEnd_time());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemTime readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus position: with offset 3, for a query whose ItemTime
        // columns start at the fourth column, dateline comes from column 4 and end_time from
        // column 13. Only id is null-checked, since the other columns are NOT NULL.
        ItemTime entity = new ItemTime(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // item
            cursor.getInt(offset + 9), // start_time
            cursor.getInt(offset + 10) // end_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemTime entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setItem(cursor.getInt(offset + 8));
        entity.setStart_time(cursor.getInt(offset + 9));
        entity.setEnd_time(cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ItemTime entity, long rowId) {
        // Writing rowId back means a later update or delete on this same object targets the row
        // just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemTime entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ItemTime entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on this entity type in the base class.
        return true;
    }
    
}
