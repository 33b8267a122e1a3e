/*
 * Maps Thyroid records to the SQLite table THYROID through greenDAO's AbstractDao, keyed by a
 * nullable Long id. Properties describes the 38 columns by ordinal, and createTable lays the
 * columns out in that same order. The bindValues overloads write an entity's fields to statement
 * positions ordinal + 1. The readEntity methods read them back from cursor position offset +
 * ordinal. Because of this, the Properties ordinal, the CREATE TABLE column order, the bind
 * position and the cursor offset must all move together whenever a column is added, removed or
 * reordered. After an insert, updateKeyAfterInsert copies the generated row id back into the
 * entity, which is what getKey and hasKey then report.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.Thyroid;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "THYROID".
*/
public class ThyroidDao extends AbstractDao<Thyroid, Long> {

    /**
     * The table name used in the SQL below must match this constant, because the DDL strings spell
     * the name out literally instead of using the constant.
     */
    public static final String TABLENAME = "THYROID";

    /**
     * Properties of entity Thyroid.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds, in order: its ordinal, its Java type, the entity field name,
         * whether it is the primary key, and the SQL column name. Id is the only primary key, and
         * its column is named _id rather than ID. The ordinal is the column's place in every
         * cursor read. For example, Tsh has ordinal 16, so it is read at offset + 16 and bound at
         * position 17.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Dateline = new Property(1, int.class, "dateline", false, "DATELINE");
        /**
         * Id_date is the only long-typed value column, and the schema marks it UNIQUE. A second
         * row with the same id_date therefore fails the constraint on insert rather than creating
         * a duplicate.
         */
        public final static Property Id_date = new Property(2, long.class, "id_date", false, "ID_DATE");
        public final static Property Sync_time = new Property(3, int.class, "sync_time", false, "SYNC_TIME");
        public final static Property Is_deleted = new Property(4, int.class, "is_deleted", false, "IS_DELETED");
        public final static Property Cycle = new Property(5, int.class, "cycle", false, "CYCLE");
        public final static Property Sync_status = new Property(6, int.class, "sync_status", false, "SYNC_STATUS");
        public final static Property Time_zone = new Property(7, int.class, "time_zone", false, "TIME_ZONE");
        public final static Property Tt3 = new Property(8, int.class, "tt3", false, "TT3");
        /**
         * Tt3_unit is one of the String columns, all of which are nullable in the schema. Every
         * int and long property is declared NOT NULL.
         */
        public final static Property Tt3_unit = new Property(9, String.class, "tt3_unit", false, "TT3_UNIT");
        public final static Property Tt3_minValue = new Property(10, int.class, "tt3_minValue", false, "TT3_MIN_VALUE");
        public final static Property Tt3_maxValue = new Property(11, int.class, "tt3_maxValue", false, "TT3_MAX_VALUE");
        public final static Property Tt4 = new Property(12, int.class, "tt4", false, "TT4");
        public final static Property Tt4_unit = new Property(13, String.class, "tt4_unit", false, "TT4_UNIT");
        public final static Property Tt4_minValue = new Property(14, int.class, "tt4_minValue", false, "TT4_MIN_VALUE");
        public final static Property Tt4_maxValue = new Property(15, int.class, "tt4_maxValue", false, "TT4_MAX_VALUE");
        public final static Property Tsh = new Property(16, int.class, "tsh", false, "TSH");
        public final static Property Tsh_unit = new Property(17, String.class, "tsh_unit", false, "TSH_UNIT");
        public final static Property Tsh_minValue = new Property(18, int.class, "tsh_minValue", false, "TSH_MIN_VALUE");
        public final static Property Tsh_maxValue = new Property(19, int.class, "tsh_maxValue", false, "TSH_MAX_VALUE");
        public final static Property Ft3 = new Property(20, int.class, "ft3", false, "FT3");
        public final static Property Ft3_unit = new Property(21, String.class, "ft3_unit", false, "FT3_UNIT");
        public final static Property Ft3_minValue = new Property(22, int.class, "ft3_minValue", false, "FT3_MIN_VALUE");
        public final static Property Ft3_maxValue = new Property(23, int.class, "ft3_maxValue", false, "FT3_MAX_VALUE");
        public final static Property Ft4 = new Property(24, int.class, "ft4", false, "FT4");
        public final static Property Ft4_unit = new Property(25, String.class, "ft4_unit", false, "FT4_UNIT");
        public final static Property Ft4_minValue = new Property(26, int.class, "ft4_minValue", false, "FT4_MIN_VALUE");
        public final static Property Ft4_maxValue = new Property(27, int.class, "ft4_maxValue", false, "FT4_MAX_VALUE");
        public final static Property Tpo_ab = new Property(28, int.class, "tpo_ab", false, "TPO_AB");
        public final static Property Tpo_ab_unit = new Property(29, String.class, "tpo_ab_unit", false, "TPO_AB_UNIT");
        public final static Property Tpo_ab_minValue = new Property(30, int.class, "tpo_ab_minValue", false, "TPO_AB_MIN_VALUE");
        public final static Property Tpo_ab_maxValue = new Property(31, int.class, "tpo_ab_maxValue", false, "TPO_AB_MAX_VALUE");
        public final static Property Tg_ab = new Property(32, int.class, "tg_ab", false, "TG_AB");
        public final static Property Tg_ab_unit = new Property(33, String.class, "tg_ab_unit", false, "TG_AB_UNIT");
        public final static Property Tg_ab_minValue = new Property(34, int.class, "tg_ab_minValue", false, "TG_AB_MIN_VALUE");
        public final static Property Tg_ab_maxValue = new Property(35, int.class, "tg_ab_maxValue", false, "TG_AB_MAX_VALUE");
        public final static Property Pic_url = new Property(36, String.class, "pic_url", false, "PIC_URL");
        public final static Property Remarks = new Property(37, String.class, "remarks", false, "REMARKS");
    }


    /**
     * Creates the DAO without a session, using only the table configuration in DaoConfig.
     */
    public ThyroidDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO with the session that owns it, which greenDAO passes down to AbstractDao.
     */
    public ThyroidDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes each column's index, and it must stay in step with the
        // Properties ordinals and the offsets in readEntity. Primitive fields map to INTEGER NOT
        // NULL, since the entity always supplies a value for them. String fields map to nullable
        // TEXT. AUTOINCREMENT on _id means SQLite never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"THYROID\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATELINE\" INTEGER NOT NULL ," + // 1: dateline
                "\"ID_DATE\" INTEGER NOT NULL UNIQUE ," + // 2: id_date
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 3: sync_time
                "\"IS_DELETED\" INTEGER NOT NULL ," + // 4: is_deleted
                "\"CYCLE\" INTEGER NOT NULL ," + // 5: cycle
                "\"SYNC_STATUS\" INTEGER NOT NULL ," + // 6: sync_status
                "\"TIME_ZONE\" INTEGER NOT NULL ," + // 7: time_zone
                "\"TT3\" INTEGER NOT NULL ," + // 8: tt3
                "\"TT3_UNIT\" TEXT," + // 9: tt3_unit
                "\"TT3_MIN_VALUE\" INTEGER NOT NULL ," + // 10: tt3_minValue
                "\"TT3_MAX_VALUE\" INTEGER NOT NULL ," + // 11: tt3_maxValue
                "\"TT4\" INTEGER NOT NULL ," + // 12: tt4
                "\"TT4_UNIT\" TEXT," + // 13: tt4_unit
                "\"TT4_MIN_VALUE\" INTEGER NOT NULL ," + // 14: tt4_minValue
                "\"TT4_MAX_VALUE\" INTEGER NOT NULL ," + // 15: tt4_maxValue
                "\"TSH\" INTEGER NOT NULL ," + // 16: tsh
                "\"TSH_UNIT\" TEXT," + // 17: tsh_unit
                "\"TSH_MIN_VALUE\" INTEGER NOT NULL ," + // 18: tsh_minValue
                "\"TSH_MAX_VALUE\" INTEGER NOT NULL ," + // 19: tsh_maxValue
                "\"FT3\" INTEGER NOT NULL ," + // 20: ft3
                "\"FT3_UNIT\" TEXT," + // 21: ft3_unit
                "\"FT3_MIN_VALUE\" INTEGER NOT NULL ," + // 22: ft3_minValue
                "\"FT3_MAX_VALUE\" INTEGER NOT NULL ," + // 23: ft3_maxValue
                "\"FT4\" INTEGER NOT NULL ," + // 24: ft4
                "\"FT4_UNIT\" TEXT," + // 25: ft4_unit
                "\"FT4_MIN_VALUE\" INTEGER NOT NULL ," + // 26: ft4_minValue
                "\"FT4_MAX_VALUE\" INTEGER NOT NULL ," + // 27: ft4_maxValue
                "\"TPO_AB\" INTEGER NOT NULL ," + // 28: tpo_ab
                "\"TPO_AB_UNIT\" TEXT," + // 29: tpo_ab_unit
                "\"TPO_AB_MIN_VALUE\" INTEGER NOT NULL ," + // 30: tpo_ab_minValue
                "\"TPO_AB_MAX_VALUE\" INTEGER NOT NULL ," + // 31: tpo_ab_maxValue
                "\"TG_AB\" INTEGER NOT NULL ," + // 32: tg_ab
                "\"TG_AB_UNIT\" TEXT," + // 33: tg_ab_unit
                "\"TG_AB_MIN_VALUE\" INTEGER NOT NULL ," + // 34: tg_ab_minValue
                "\"TG_AB_MAX_VALUE\" INTEGER NOT NULL ," + // 35: tg_ab_maxValue
                "\"PIC_URL\" TEXT," + // 36: pic_url
                "\"REMARKS\" TEXT);"); // 37: remarks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THYROID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Thyroid entity) {
        // Clearing first means that any position skipped below (a null id or a null string) is
        // sent as NULL, rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        // The id is a boxed Long so that a new entity can leave it null. Position 1 is then left
        // NULL, and SQLite assigns the next row id under AUTOINCREMENT.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each bind position is the Properties ordinal plus one, because statement parameters
        // count from 1. For example, dateline has ordinal 1 and goes to position 2.
        stmt.bindLong(2, entity.getDateline());
        // Id_date is bound as the full long. The int fields around it are widened to long by
        // bindLong.
        stmt.bindLong(3, entity.getId_date());
        stmt.bindLong(4, entity.getSync_time());
        stmt.bindLong(5, entity.getIs_deleted());
        stmt.bindLong(6, entity.getCycle());
        stmt.bindLong(7, entity.getSync_status());
        stmt.bindLong(8, entity.getTime_zone());
        stmt.bindLong(9, entity.getTt3());
 
        // A null unit string is not bound, so the TEXT column stores NULL. This gives the same
        // value back as null in readEntity.
        String tt3_unit = entity.getTt3_unit();
        if (tt3_unit != null) {
            stmt.bindString(10, tt3_unit);
        }
        stmt.bindLong(11, entity.getTt3_minValue());
        stmt.bindLong(12, entity.getTt3_maxValue());
        stmt.bindLong(13, entity.getTt4());
 
        String tt4_unit = entity.getTt4_unit();
        if (tt4_unit != null) {
            stmt.bindString(14, tt4_unit);
        }
        stmt.bindLong(15, entity.getTt4_minValue());
        stmt.bindLong(16, entity.getTt4_maxValue());
        stmt.bindLong(17, entity.getTsh());
 
        String tsh_unit = entity.getTsh_unit();
        if (tsh_unit != null) {
            stmt.bindString(18, tsh_unit);
        }
        stmt.bindLong(19, entity.getTsh_minValue());
        stmt.bindLong(20, entity.getTsh_maxValue());
        stmt.bindLong(21, entity.getFt3());
 
        String ft3_unit = entity.getFt3_unit();
        if (ft3_unit != null) {
            stmt.bindString(22, ft3_unit);
        }
        stmt.bindLong(23, entity.getFt3_minValue());
        stmt.bindLong(24, entity.getFt3_maxValue());
        stmt.bindLong(25, entity.getFt4());
 
        String ft4_unit = entity.getFt4_unit();
        if (ft4_unit != null) {
            stmt.bindString(26, ft4_unit);
        }
        stmt.bindLong(27, entity.getFt4_minValue());
        stmt.bindLong(28, entity.getFt4_maxValue());
        stmt.bindLong(29, entity.getTpo_ab());
 
        String tpo_ab_unit = entity.getTpo_ab_unit();
        if (tpo_ab_unit != null) {
            stmt.bindString(30, tpo_ab_unit);
        }
        stmt.bindLong(31, entity.getTpo_ab_minValue());
        stmt.bindLong(32, entity.getTpo_ab_maxValue());
        stmt.bindLong(33, entity.getTg_ab());
 
        String tg_ab_unit = entity.getTg_ab_unit();
        if (tg_ab_unit != null) {
            stmt.bindString(34, tg_ab_unit);
        }
        stmt.bindLong(35, entity.getTg_ab_minValue());
        stmt.bindLong(36, entity.getTg_ab_maxValue());
 
        // pic_url and remarks, at ordinals 36 and 37, are the last two columns. Both follow the
        // same skip-on-null rule as the unit strings.
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(37, pic_url);
        }
 
        // Position 38 is the highest position and matches the 38th column, remarks at ordinal 37.
        // Any new column must take position 39 and ordinal 38.
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(38, remarks);
        }
    }

    /**
     * This overload does the same work for Android's SQLiteStatement as the DatabaseStatement
     * version does above. A column change has to be made in both, in the same positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Thyroid entity) {
        // As in the other overload, clearing makes every skipped position NULL instead of leaving
        // a value bound earlier.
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
        stmt.bindLong(9, entity.getTt3());
 
        String tt3_unit = entity.getTt3_unit();
        if (tt3_unit != null) {
            stmt.bindString(10, tt3_unit);
        }
        stmt.bindLong(11, entity.getTt3_minValue());
        stmt.bindLong(12, entity.getTt3_maxValue());
        stmt.bindLong(13, entity.getTt4());
 
        String tt4_unit = entity.getTt4_unit();
        if (tt4_unit != null) {
            stmt.bindString(14, tt4_unit);
        }
        stmt.bindLong(15, entity.getTt4_minValue());
        stmt.bindLong(16, entity.getTt4_maxValue());
        stmt.bindLong(17, entity.getTsh());
 
        String tsh_unit = entity.getTsh_unit();
        if (tsh_unit != null) {
            stmt.bindString(18, tsh_unit);
        }
        stmt.bindLong(19, entity.getTsh_minValue());
        stmt.bindLong(20, entity.getTsh_maxValue());
        stmt.bindLong(21, entity.getFt3());
 
        String ft3_unit = entity.getFt3_unit();
        if (ft3_unit != null) {
            stmt.bindString(22, ft3_unit);
        }
        stmt.bindLong(23, entity.getFt3_minValue());
        stmt.bindLong(24, entity.getFt3_maxValue());
        stmt.bindLong(25, entity.getFt4());
 
        String ft4_unit = entity.getFt4_unit();
        if (ft4_unit != null) {
            stmt.bindString(26, ft4_unit);
        }
        stmt.bindLong(27, entity.getFt4_minValue());
        stmt.bindLong(28, entity.getFt4_maxValue());
        stmt.bindLong(29, entity.getTpo_ab());
 
        String tpo_ab_unit = entity.getTpo_ab_unit();
        if (tpo_ab_unit != null) {
            stmt.bindString(30, tpo_ab_unit);
        }
        stmt.bindLong(31, entity.getTpo_ab_minValue());
        stmt.bindLong(32, entity.getTpo_ab_maxValue());
        stmt.bindLong(33, entity.getTg_ab());
 
        String tg_ab_unit = entity.getTg_ab_unit();
        if (tg_ab_unit != null) {
            stmt.bindString(34, tg_ab_unit);
        }
        stmt.bindLong(35, entity.getTg_ab_minValue());
        stmt.bindLong(36, entity.getTg_ab_maxValue());
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(37, pic_url);
        }
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(38, remarks);
        }
    }

    /**
     * Returning true tells AbstractDao that Thyroid entities can be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's block in the cursor. A NULL id
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Thyroid readEntity(Cursor cursor, int offset) {
        // Builds a new Thyroid by passing every column to its constructor, whose parameter order
        // matches the column order exactly. The offset lets the entity's columns begin partway
        // through a cursor row. For example, with offset 10, tsh is read from cursor column 26 (10
        // + 16).
        Thyroid entity = new Thyroid( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // dateline
            cursor.getLong(offset + 2), // id_date
            cursor.getInt(offset + 3), // sync_time
            cursor.getInt(offset + 4), // is_deleted
            cursor.getInt(offset + 5), // cycle
            cursor.getInt(offset + 6), // sync_status
            cursor.getInt(offset + 7), // time_zone
            cursor.getInt(offset + 8), // tt3
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tt3_unit
            cursor.getInt(offset + 10), // tt3_minValue
            cursor.getInt(offset + 11), // tt3_maxValue
            cursor.getInt(offset + 12), // tt4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tt4_unit
            cursor.getInt(offset + 14), // tt4_minValue
            cursor.getInt(offset + 15), // tt4_maxValue
            cursor.getInt(offset + 16), // tsh
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tsh_unit
            cursor.getInt(offset + 18), // tsh_minValue
            cursor.getInt(offset + 19), // tsh_maxValue
            cursor.getInt(offset + 20), // ft3
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ft3_unit
            cursor.getInt(offset + 22), // ft3_minValue
            cursor.getInt(offset + 23), // ft3_maxValue
            cursor.getInt(offset + 24), // ft4
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ft4_unit
            cursor.getInt(offset + 26), // ft4_minValue
            cursor.getInt(offset + 27), // ft4_maxValue
            cursor.getInt(offset + 28), // tpo_ab
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // tpo_ab_unit
            cursor.getInt(offset + 30), // tpo_ab_minValue
            cursor.getInt(offset + 31), // tpo_ab_maxValue
            cursor.getInt(offset + 32), // tg_ab
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // tg_ab_unit
            cursor.getInt(offset + 34), // tg_ab_minValue
            cursor.getInt(offset + 35), // tg_ab_maxValue
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // pic_url
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37) // remarks
        );
        // The new entity is returned for the caller to use; this method does not register it
        // anywhere.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Thyroid entity, int offset) {
        // Fills an existing Thyroid from the cursor instead of creating one. It uses the same
        // offsets and null rules as the constructor-based readEntity, so the two must be changed
        // together. Every field is overwritten, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDateline(cursor.getInt(offset + 1));
        // Id_date is read as a long here too, in step with the constructor version.
        entity.setId_date(cursor.getLong(offset + 2));
        entity.setSync_time(cursor.getInt(offset + 3));
        entity.setIs_deleted(cursor.getInt(offset + 4));
        entity.setCycle(cursor.getInt(offset + 5));
        entity.setSync_status(cursor.getInt(offset + 6));
        entity.setTime_zone(cursor.getInt(offset + 7));
        entity.setTt3(cursor.getInt(offset + 8));
        // When the column is NULL, the unit is set to null rather than left at its previous value.
        entity.setTt3_unit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTt3_minValue(cursor.getInt(offset + 10));
        entity.setTt3_maxValue(cursor.getInt(offset + 11));
        entity.setTt4(cursor.getInt(offset + 12));
        entity.setTt4_unit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTt4_minValue(cursor.getInt(offset + 14));
        entity.setTt4_maxValue(cursor.getInt(offset + 15));
        entity.setTsh(cursor.getInt(offset + 16));
        entity.setTsh_unit(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTsh_minValue(cursor.getInt(offset + 18));
        entity.setTsh_maxValue(cursor.getInt(offset + 19));
        entity.setFt3(cursor.getInt(offset + 20));
        entity.setFt3_unit(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFt3_minValue(cursor.getInt(offset + 22));
        entity.setFt3_maxValue(cursor.getInt(offset + 23));
        entity.setFt4(cursor.getInt(offset + 24));
        entity.setFt4_unit(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFt4_minValue(cursor.getInt(offset + 26));
        entity.setFt4_maxValue(cursor.getInt(offset + 27));
        entity.setTpo_ab(cursor.getInt(offset + 28));
        entity.setTpo_ab_unit(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setTpo_ab_minValue(cursor.getInt(offset + 30));
        entity.setTpo_ab_maxValue(cursor.getInt(offset + 31));
        entity.setTg_ab(cursor.getInt(offset + 32));
        entity.setTg_ab_unit(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setTg_ab_minValue(cursor.getInt(offset + 34));
        entity.setTg_ab_maxValue(cursor.getInt(offset + 35));
        // The last two columns reset pic_url and remarks to null when the row holds NULL.
        entity.setPic_url(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setRemarks(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Thyroid entity, long rowId) {
        // The id SQLite generated is stored in the entity so later updates and deletes can find
        // the row. For example, inserting with a null id that SQLite gives row id 7 leaves
        // entity.getId() equal to 7, and that same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Thyroid entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Thyroid entity) {
        // Unlike getKey, this reads the id without a null check, so it expects a non-null entity.
        // It turns true once updateKeyAfterInsert or the caller has set an id.
        return entity.getId() != null;
    }

}
