/*
 * Maps Cost entities to rows of the COST table for greenDAO, which calls these methods when it
 * writes or reads rows. Properties and createTable list the same twelve columns in the same order,
 * and that order is the contract: bindValues fills statement parameters 1 to 12 by it, and both
 * readEntity overloads read cursor columns offset+0 to offset+11 by it. The row key lives in the
 * entity's id field, which is null until insert; updateKeyAfterInsert then stores the generated
 * rowid, and readKey, getKey and hasKey all work from that field.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Cost;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "COST".
*/
public class CostDao extends AbstractDao<Cost, Long> {

    /**
     * Must stay equal to the quoted "COST" literal in createTable and dropTable, which spell the
     * name out instead of using this constant.
     */
    public static final String TABLENAME = "COST";

    /**
     * Properties of entity Cost.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which must match its position in
         * createTable and in the cursor reads; true marks id as the primary key, stored in the
         * column "_id". Query code builds conditions from these constants, such as
         * Properties.Id_date.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Category = new Property(8, int.class, "category", false, "CATEGORY");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property Type_name = new Property(10, String.class, "type_name", false, "TYPE_NAME");
        public final static Property Amount = new Property(11, int.class, "amount", false, "AMOUNT");
    }


    public CostDao(DaoConfig config) {
        super(config);
    }
    
    public CostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns follow the Property ordinals, with "_id" at position 0. AUTOINCREMENT makes
        // SQLite assign a fresh key when _id is left NULL, and ID_DATE is UNIQUE, so a plain
        // insert of a second row with an ID_DATE already present fails the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"COST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"CATEGORY\" INTEGER NOT NULL ," + // 8: category
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"TYPE_NAME\" TEXT NOT NULL ," + // 10: type_name
                "\"AMOUNT\" INTEGER NOT NULL );"); // 11: amount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cost entity) {
        // Statements are reused, so clearing resets every parameter to NULL first; without it a
        // null id would keep the previous entity's id in parameter 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL lets AUTOINCREMENT choose the key: a new Cost with id null is
        // inserted, and its new rowid comes back through updateKeyAfterInsert.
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
        stmt.bindLong(9, entity.getCategory());
        stmt.bindLong(10, entity.getType());
        // getType_name must not return null, since the column is NOT NULL and Android's bindString
        // rejects a null argument.
        stmt.bindString(11, entity.getType_name());
        stmt.bindLong(12, entity.getAmount());
    }

    /**
     * Same binding for a raw Android statement; both overloads must change together so parameter
     * positions stay in step with the columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Cost entity) {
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
        stmt.bindLong(9, entity.getCategory());
        stmt.bindLong(10, entity.getType());
        stmt.bindString(11, entity.getType_name());
        stmt.bindLong(12, entity.getAmount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so with offset 0 the key
        // is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Cost readEntity(Cursor cursor, int offset) {
        // Only id is checked for NULL, because every other column is declared NOT NULL; the
        // arguments follow the column order.
        Cost entity = new Cost(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // category
            cursor.getInt(offset + 9), // type
            cursor.getString(offset + 10), // type_name
            cursor.getInt(offset + 11) // amount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Cost entity, int offset) {
        // Refills an object greenDAO already holds, for example on refresh, reading the same
        // columns as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setCategory(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setType_name(cursor.getString(offset + 10));
        entity.setAmount(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Cost entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the SQLite rowid equals _id, so copying it back lets
        // later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Cost entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Cost entity) {
        // A null id means the entity has not been stored; a null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
