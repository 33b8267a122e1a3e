/*
 * Maps PublishPost objects, each holding three int fields, to rows of the PUBLISHPOST SQLite table
 * through greenDAO's AbstractDao, with a Long row id as key. The Properties ordinals 0 to 3 define
 * the order that createTable, the bind indexes 1 to 4 and the cursor offsets in readEntity all
 * share. An insert with a null id gets its row id from SQLite, and updateKeyAfterInsert then
 * stores it in the entity.
 */
package com.evnotra.ivfassist.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnotra.ivfassist.db.sync.PublishPost;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PUBLISHPOST".
*/
public class PublishPostDao extends AbstractDao<PublishPost, Long> {

    /**
     * Repeated literally in the createTable and dropTable SQL, so any rename must update those
     * strings too.
     */
    public static final String TABLENAME = "PUBLISHPOST";

    /**
     * Properties of entity PublishPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals set the column positions used for cursor offsets and, plus one, for bind
         * indexes. Id is the sole primary key, mapped to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, int.class, "tid", false, "TID");
        public final static Property Comment_count = new Property(2, int.class, "comment_count", false, "COMMENT_COUNT");
        public final static Property Like_count = new Property(3, int.class, "like_count", false, "LIKE_COUNT");
    }


    public PublishPostDao(DaoConfig config) {
        super(config);
    }
    
    public PublishPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id is NOT NULL and has no UNIQUE constraint, so rows with the same
        // tid can coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLISHPOST\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" INTEGER NOT NULL ," + // 1: tid
                "\"COMMENT_COUNT\" INTEGER NOT NULL ," + // 2: comment_count
                "\"LIKE_COUNT\" INTEGER NOT NULL );"); // 3: like_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLISHPOST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PublishPost entity) {
        // Resets earlier bindings so that a null id leaves parameter 1 as NULL rather than an old
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With id unbound, SQLite fills _id with a new AUTOINCREMENT row id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTid());
        stmt.bindLong(3, entity.getComment_count());
        stmt.bindLong(4, entity.getLike_count());
    }

    /**
     * Same three int bindings as above for a raw SQLiteStatement, so both overloads must stay in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PublishPost entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTid());
        stmt.bindLong(3, entity.getComment_count());
        stmt.bindLong(4, entity.getLike_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the entity's first column, offset + 0. A NULL id becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PublishPost readEntity(Cursor cursor, int offset) {
        // With offset 2, for instance, id is read from column 2, tid from 3, comment_count from 4
        // and like_count from 5.
        PublishPost entity = new PublishPost(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // tid
            cursor.getInt(offset + 2), // comment_count
            cursor.getInt(offset + 3) // like_count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PublishPost entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.getInt(offset + 1));
        entity.setComment_count(cursor.getInt(offset + 2));
        entity.setLike_count(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PublishPost entity, long rowId) {
        // Stores the row id from the insert so that hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PublishPost entity) {
        // Null-safe, unlike hasKey below, which reads entity without a check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PublishPost entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that entities may be modified in place, matching the setters used in
        // updateKeyAfterInsert and the three-argument readEntity.
        return true;
    }
    
}
