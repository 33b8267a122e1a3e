/*
 * Maps Hormone entities to rows of the HORMONE SQLite table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues overloads copy an entity's fields into statement
 * parameters. readKey and the two readEntity methods rebuild keys and entities from cursor rows.
 * Column position is the contract they all share: the property ordinal, the CREATE TABLE column
 * order, the cursor offset and the bind index minus one must agree, so adding or reordering a
 * column means changing every one of these places together. SQLite assigns the row id on insert,
 * and updateKeyAfterInsert writes it back into the entity.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Hormone;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HORMONE".
*/
public class HormoneDao extends AbstractDao<Hormone, Long> {

    /**
     * The table name; it must stay equal to the quoted name that createTable and dropTable repeat
     * as a literal.
     */
    public static final String TABLENAME = "HORMONE";

    /**
     * Properties of entity Hormone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the column's position in createTable and its cursor
         * offset in readEntity. Only Id is flagged as primary key, and it maps to the column "_id"
         * rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * Id_date is the only long-typed field besides the key, so readEntity reads it with
         * getLong. The schema makes it UNIQUE, so no two rows can share a value.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Period_day = new Property(8, int.class, "period_day", false, "PERIOD_DAY");
        public final static Property E2 = new Property(9, int.class, "e2", false, "E2");
        /**
         * The unit strings, Pic_url and Remarks are nullable TEXT columns. The int measurement
         * beside each unit is NOT NULL, so an entity always stores some int value for it, never
         * NULL.
         */
        public final static Property E2_unit = new Property(10, String.class, "e2_unit", false, "E2_UNIT");
        public final static Property Fsh = new Property(11, int.class, "fsh", false, "FSH");
        public final static Property Fsh_unit = new Property(12, String.class, "fsh_unit", false, "FSH_UNIT");
        public final static Property Lh = new Property(13, int.class, "lh", false, "LH");
        public final static Property Lh_unit = new Property(14, String.class, "lh_unit", false, "LH_UNIT");
        public final static Property Prl = new Property(15, int.class, "prl", false, "PRL");
        public final static Property Prl_unit = new Property(16, String.class, "prl_unit", false, "PRL_UNIT");
        public final static Property Prog = new Property(17, int.class, "prog", false, "PROG");
        public final static Property Prog_unit = new Property(18, String.class, "prog_unit", false, "PROG_UNIT");
        public final static Property Testosterone = new Property(19, int.class, "testosterone", false, "TESTOSTERONE");
        public final static Property Testosterone_unit = new Property(20, String.class, "testosterone_unit", false, "TESTOSTERONE_UNIT");
        public final static Property Pic_url = new Property(21, String.class, "pic_url", false, "PIC_URL");
        public final static Property Remarks = new Property(22, String.class, "remarks", false, "REMARKS");
    }


    /**
     * Both constructors only forward to AbstractDao; the second also links the DAO to a
     * DaoSession.
     */
    public HormoneDao(DaoConfig config) {
        super(config);
    }
    
    public HormoneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor indexes that readEntity uses. Because _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, SQLite picks the id when NULL is inserted. The UNIQUE
        // on ID_DATE makes a plain insert fail with a constraint error if that id_date is already
        // present.
        db.execSQL("CREATE TABLE " + constraint + "\"HORMONE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"PERIOD_DAY\" INTEGER NOT NULL ," + // 8: period_day
                "\"E2\" INTEGER NOT NULL ," + // 9: e2
                "\"E2_UNIT\" TEXT," + // 10: e2_unit
                "\"FSH\" INTEGER NOT NULL ," + // 11: fsh
                "\"FSH_UNIT\" TEXT," + // 12: fsh_unit
                "\"LH\" INTEGER NOT NULL ," + // 13: lh
                "\"LH_UNIT\" TEXT," + // 14: lh_unit
                "\"PRL\" INTEGER NOT NULL ," + // 15: prl
                "\"PRL_UNIT\" TEXT," + // 16: prl_unit
                "\"PROG\" INTEGER NOT NULL ," + // 17: prog
                "\"PROG_UNIT\" TEXT," + // 18: prog_unit
                "\"TESTOSTERONE\" INTEGER NOT NULL ," + // 19: testosterone
                "\"TESTOSTERONE_UNIT\" TEXT," + // 20: testosterone_unit
                "\"PIC_URL\" TEXT," + // 21: pic_url
                "\"REMARKS\" TEXT);"); // 22: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HORMONE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement so that parameter n takes the column with ordinal n-1.
     * For example, e2_unit (ordinal 10) goes to parameter 11 and remarks (ordinal 22) to parameter
     * 23.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Hormone entity) {
        // A statement may be reused for many entities, so bindings are cleared first. Any
        // parameter then left unbound, such as a null string below, becomes SQL NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns a fresh _id, which
        // updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive int and long fields are bound every time, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getDateline());
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getPeriod_day());
        stmt.bindLong(10, entity.getE2());
 
        String e2_unit = entity.getE2_unit();
        // Strings are bound only when non-null; the cleared parameter already stands for NULL in
        // the nullable TEXT column.
        if (e2_unit != null) {
            stmt.bindString(11, e2_unit);
        }
        stmt.bindLong(12, entity.getFsh());
 
        String fsh_unit = entity.getFsh_unit();
        if (fsh_unit != null) {
            stmt.bindString(13, fsh_unit);
        }
        stmt.bindLong(14, entity.getLh());
 
        String lh_unit = entity.getLh_unit();
        if (lh_unit != null) {
            stmt.bindString(15, lh_unit);
        }
        stmt.bindLong(16, entity.getPrl());
 
        String prl_unit = entity.getPrl_unit();
        if (prl_unit != null) {
            stmt.bindString(17, prl_unit);
        }
        stmt.bindLong(18, entity.getProg());
 
        String prog_unit = entity.getProg_unit();
        if (prog_unit != null) {
            stmt.bindString(19, prog_unit);
        }
        stmt.bindLong(20, entity.getTestosterone());
 
        String testosterone_unit = entity.getTestosterone_unit();
        if (testosterone_unit != null) {
            stmt.bindString(21, testosterone_unit);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(22, pic_url);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(23, remarks);
        }
    }

    /**
     * Binds exactly the same values and indexes as the DatabaseStatement overload, but to
     * Android's SQLiteStatement. A change to one overload must be copied to the other, or inserts
     * will differ depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Hormone entity) {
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
        stmt.bindLong(10, entity.getE2());
 
        String e2_unit = entity.getE2_unit();
        // Android's bindString throws on a null value, which is another reason null strings are
        // skipped rather than bound.
        if (e2_unit != null) {
            stmt.bindString(11, e2_unit);
        }
        stmt.bindLong(12, entity.getFsh());
 
        String fsh_unit = entity.getFsh_unit();
        if (fsh_unit != null) {
            stmt.bindString(13, fsh_unit);
        }
        stmt.bindLong(14, entity.getLh());
 
        String lh_unit = entity.getLh_unit();
        if (lh_unit != null) {
            stmt.bindString(15, lh_unit);
        }
        stmt.bindLong(16, entity.getPrl());
 
        String prl_unit = entity.getPrl_unit();
        if (prl_unit != null) {
            stmt.bindString(17, prl_unit);
        }
        stmt.bindLong(18, entity.getProg());
 
        String prog_unit = entity.getProg_unit();
        if (prog_unit != null) {
            stmt.bindString(19, prog_unit);
        }
        stmt.bindLong(20, entity.getTestosterone());
 
        String testosterone_unit = entity.getTestosterone_unit();
        if (testosterone_unit != null) {
            stmt.bindString(21, testosterone_unit);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(22, pic_url);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(23, remarks);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, from column offset+0. A NULL there yields null instead of a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Hormone readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so with offset 5 the remarks
        // value is read from index 5+22 = 27. The arguments follow the column order of
        // createTable. Only the key and the TEXT columns are null-checked, since the rest are NOT
        // NULL.
        Hormone entity = new Hormone(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // period_day
            cursor.getInt(offset + 9), // e2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // e2_unit
            cursor.getInt(offset + 11), // fsh
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fsh_unit
            cursor.getInt(offset + 13), // lh
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // lh_unit
            cursor.getInt(offset + 15), // prl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // prl_unit
            cursor.getInt(offset + 17), // prog
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // prog_unit
            cursor.getInt(offset + 19), // testosterone
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // testosterone_unit
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // pic_url
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // remarks
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Hormone entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset, using the same
        // index mapping and null handling as the constructing readEntity. Both methods must change
        // together when columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setPeriod_day(cursor.getInt(offset + 8));
        entity.setE2(cursor.getInt(offset + 9));
        entity.setE2_unit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFsh(cursor.getInt(offset + 11));
        entity.setFsh_unit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLh(cursor.getInt(offset + 13));
        entity.setLh_unit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPrl(cursor.getInt(offset + 15));
        entity.setPrl_unit(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setProg(cursor.getInt(offset + 17));
        entity.setProg_unit(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTestosterone(cursor.getInt(offset + 19));
        entity.setTestosterone_unit(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPic_url(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRemarks(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Hormone entity, long rowId) {
        // Called after an insert with the SQLite row id. Because _id is an INTEGER PRIMARY KEY,
        // the row id and _id are the same value, so the entity now holds its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Hormone entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Hormone entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class issue update statements for Hormone rows.
        return true;
    }
    
}
