/*
 * Maps Medicate objects to rows of the MEDICATE SQLite table through greenDAO's AbstractDao, keyed
 * by the nullable Long id in "_id". Column positions are fixed once in Properties and reused by
 * createTable's column order, by bindValues (parameter = position + 1) and by readEntity (cursor
 * column = offset + position). Four fields are Strings stored in nullable TEXT columns; the rest
 * are primitives in NOT NULL INTEGER columns. A null id or String is left unbound on write and
 * turned back into null on read, so null survives the round trip.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Medicate;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "MEDICATE".
*/
public class MedicateDao extends AbstractDao<Medicate, Long> {

    public static final String TABLENAME = "MEDICATE";

    /**
     * Properties of entity Medicate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: it is the value added to the offset in
         * readEntity and one less than the parameter index in bindValues, so all three must change
         * together; only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * The ID_DATE column is UNIQUE, so a plain insert of a second row with an id_date already
         * stored fails with a constraint error.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Stage = new Property(8, int.class, "stage", false, "STAGE");
        public final static Property Drug_id = new Property(9, int.class, "drug_id", false, "DRUG_ID");
        /**
         * Drug_name, Drug_first, Drug_second and Drug_third are the String properties, the only
         * ones besides Id whose columns allow NULL.
         */
        public final static Property Drug_name = new Property(10, String.class, "drug_name", false, "DRUG_NAME");
        public final static Property Start = new Property(11, int.class, "start", false, "START");
        public final static Property End = new Property(12, int.class, "end", false, "END");
        public final static Property Interval = new Property(13, int.class, "interval", false, "INTERVAL");
        public final static Property Frequency = new Property(14, int.class, "frequency", false, "FREQUENCY");
        public final static Property Drug_first = new Property(15, String.class, "drug_first", false, "DRUG_FIRST");
        public final static Property Drug_second = new Property(16, String.class, "drug_second", false, "DRUG_SECOND");
        public final static Property Drug_third = new Property(17, String.class, "drug_third", false, "DRUG_THIRD");
        /**
         * Is_remind holds the last position, 18, so it binds to parameter 19 and is read from
         * offset plus 18; a property added after it would take position 19.
         */
        public final static Property Is_remind = new Property(18, int.class, "is_remind", false, "IS_REMIND");
    }


    public MedicateDao(DaoConfig config) {
        super(config);
    }
    
    public MedicateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The TEXT columns carry no NOT NULL, unlike every INTEGER column apart from the key, so
        // the String fields may be stored as NULL; AUTOINCREMENT keeps SQLite from reusing ids of
        // deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDICATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"STAGE\" INTEGER NOT NULL ," + // 8: stage
                "\"DRUG_ID\" INTEGER NOT NULL ," + // 9: drug_id
                "\"DRUG_NAME\" TEXT," + // 10: drug_name
                "\"START\" INTEGER NOT NULL ," + // 11: start
                "\"END\" INTEGER NOT NULL ," + // 12: end
                "\"INTERVAL\" INTEGER NOT NULL ," + // 13: interval
                "\"FREQUENCY\" INTEGER NOT NULL ," + // 14: frequency
                "\"DRUG_FIRST\" TEXT," + // 15: drug_first
                "\"DRUG_SECOND\" TEXT," + // 16: drug_second
                "\"DRUG_THIRD\" TEXT," + // 17: drug_third
                "\"IS_REMIND\" INTEGER NOT NULL );"); // 18: is_remind
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDICATE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Medicate entity) {
        // Clearing matters because the statement is reused: a null id or a null String below is
        // handled by skipping its bind, so a value left from the previous entity would otherwise
        // be written again in its place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the next AUTOINCREMENT
        // value.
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
        // stage at position 8 binds to parameter 9; each int getter widens to long for bindLong.
        stmt.bindLong(9, entity.getStage());
        stmt.bindLong(10, entity.getDrug_id());
 
        String drug_name = entity.getDrug_name();
        // Skipping the bind for a null drug_name stores NULL at parameter 11, which readEntity
        // maps back to null; an empty string is bound as is and stays distinct from null.
        if (drug_name != null) {
            stmt.bindString(11, drug_name);
        }
        stmt.bindLong(12, entity.getStart());
        stmt.bindLong(13, entity.getEnd());
        stmt.bindLong(14, entity.getInterval());
        stmt.bindLong(15, entity.getFrequency());
 
        String drug_first = entity.getDrug_first();
        // Each drug_* String follows the same null-skips-bind rule, at parameters 16, 17 and 18
        // for positions 15 to 17.
        if (drug_first != null) {
            stmt.bindString(16, drug_first);
        }
 
        String drug_second = entity.getDrug_second();
        if (drug_second != null) {
            stmt.bindString(17, drug_second);
        }
 
        String drug_third = entity.getDrug_third();
        if (drug_third != null) {
            stmt.bindString(18, drug_third);
        }
        stmt.bindLong(19, entity.getIs_remind());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Medicate entity) {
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
        stmt.bindLong(9, entity.getStage());
        stmt.bindLong(10, entity.getDrug_id());
 
        String drug_name = entity.getDrug_name();
        if (drug_name != null) {
            stmt.bindString(11, drug_name);
        }
        stmt.bindLong(12, entity.getStart());
        stmt.bindLong(13, entity.getEnd());
        stmt.bindLong(14, entity.getInterval());
        stmt.bindLong(15, entity.getFrequency());
 
        String drug_first = entity.getDrug_first();
        if (drug_first != null) {
            stmt.bindString(16, drug_first);
        }
 
        String drug_second = entity.getDrug_second();
        if (drug_second != null) {
            stmt.bindString(17, drug_second);
        }
 
        String drug_third = entity.getDrug_third();
        if (drug_third != null) {
            stmt.bindString(18, drug_third);
        }
        stmt.bindLong(19, entity.getIs_remind());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset where this entity's columns begin; a NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Medicate readEntity(Cursor cursor, int offset) {
        // Reads at offset plus position, e.g. with offset 0 drug_name comes from column 10 and
        // is_remind from column 18, and with offset 5 those shift to 15 and 23. Only id and the
        // four String columns are null-checked, because the others are NOT NULL and are read
        // straight into int.
        Medicate entity = new Medicate(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // stage
            cursor.getInt(offset + 9), // drug_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // drug_name
            cursor.getInt(offset + 11), // start
            cursor.getInt(offset + 12), // end
            cursor.getInt(offset + 13), // interval
            cursor.getInt(offset + 14), // frequency
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // drug_first
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // drug_second
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // drug_third
            cursor.getInt(offset + 18) // is_remind
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Medicate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setStage(cursor.getInt(offset + 8));
        entity.setDrug_id(cursor.getInt(offset + 9));
        // The isNull check keeps a stored NULL as a null field, matching the skipped bind in
        // bindValues.
        entity.setDrug_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStart(cursor.getInt(offset + 11));
        entity.setEnd(cursor.getInt(offset + 12));
        entity.setInterval(cursor.getInt(offset + 13));
        entity.setFrequency(cursor.getInt(offset + 14));
        entity.setDrug_first(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDrug_second(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDrug_third(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIs_remind(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Medicate entity, long rowId) {
        // Writing rowId back means a later update or delete on this same object targets the row
        // just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Medicate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Medicate entity) {
        // True once the entity has been inserted through this DAO or loaded from the table, since
        // both paths set the id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on this entity type in the base class.
        return true;
    }
    
}
