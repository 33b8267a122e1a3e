/*
 * Maps DrugRecords entities to rows of the DRUGRECORDS table for greenDAO. Properties describes
 * each column, createTable and dropTable manage the schema, bindValues writes an entity into an
 * insert or update statement, and readEntity builds an entity back from a cursor. All four use the
 * same column order, with id first and then dateline through drug_eat_times, so a property's
 * ordinal, its bind index minus one and its cursor offset must stay in step. The id is an
 * autoincrement key that is written back to the entity after an insert.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.DrugRecords;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DRUGRECORDS".
*/
public class DrugRecordsDao extends AbstractDao<DrugRecords, Long> {

    public static final String TABLENAME = "DRUGRECORDS";

    /**
     * Properties of entity DrugRecords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which matches its offset in readEntity. Id
         * is the only property marked as primary key (true), and it maps to the SQLite column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Drug_mainid = new Property(8, long.class, "drug_mainid", false, "DRUG_MAINID");
        public final static Property Drug_eat_times = new Property(9, int.class, "drug_eat_times", false, "DRUG_EAT_TIMES");
    }


    public DrugRecordsDao(DaoConfig config) {
        super(config);
    }
    
    public DrugRecordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_DATE is UNIQUE, so inserting a second row with the same id_date fails with a
        // constraint error unless it goes through insertOrReplace. Every column but _id is NOT
        // NULL, which matches the primitive entity fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DRUGRECORDS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"DRUG_MAINID\" INTEGER NOT NULL ," + // 8: drug_mainid
                "\"DRUG_EAT_TIMES\" INTEGER NOT NULL );"); // 9: drug_eat_times
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRUGRECORDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrugRecords entity) {
        // Bindings left from the statement's previous use are cleared, so a null id leaves
        // parameter 1 unbound (SQL NULL) and SQLite assigns the next autoincrement value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters are 1-based and follow createTable's column order: parameter 2 is DATELINE,
        // and so on up to 10 for DRUG_EAT_TIMES.
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getDrug_mainid());
        stmt.bindLong(10, entity.getDrug_eat_times());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrugRecords entity) {
        // Binds the same values as the DatabaseStatement variant above, but for the plain Android
        // statement type, so the two must change together.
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
        stmt.bindLong(9, entity.getDrug_mainid());
        stmt.bindLong(10, entity.getDrug_eat_times());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset, and a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DrugRecords readEntity(Cursor cursor, int offset) {
        // Column positions are counted from offset, which is nonzero when this entity's columns
        // follow another's in a joined query. For example, offset 3 reads id_date from column 5.
        DrugRecords entity = new DrugRecords(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getLong(offset + 8), // drug_mainid
            cursor.getInt(offset + 9) // drug_eat_times
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DrugRecords entity, int offset) {
        // Refills an existing entity in place rather than creating a new one, using the same
        // column layout as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setDrug_mainid(cursor.getLong(offset + 8));
        entity.setDrug_eat_times(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DrugRecords entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so a later update or delete
        // of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DrugRecords entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DrugRecords entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to a loaded entity back with update.
        return true;
    }
    
}
