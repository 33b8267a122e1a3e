/*
 * Builds greenDAO's configuration for sixteen DAO classes and manages version 4 of the database
 * schema. The constructor registers each DAO class so that newSession can pass the resulting
 * config map to a DaoSession, which needs an entry for every DAO it creates. createAllTables and
 * dropAllTables call each DAO's static table methods; OpenHelper runs createAllTables when the
 * database is first created, and DevOpenHelper meets any version change by dropping and recreating
 * every table, which discards all stored rows.
 */
package com.evnotra.ivfassist.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes Android call onUpgrade the next time an older database file is opened.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, any table that already exists makes this throw.
        BScanDao.createTable(db, ifNotExists);
        CostDao.createTable(db, ifNotExists);
        DrugRecordsDao.createTable(db, ifNotExists);
        EmbryoDao.createTable(db, ifNotExists);
        HormoneDao.createTable(db, ifNotExists);
        HysteroscopeDao.createTable(db, ifNotExists);
        ItemTimeDao.createTable(db, ifNotExists);
        MedicateDao.createTable(db, ifNotExists);
        OvarianReserveDao.createTable(db, ifNotExists);
        PublishPostDao.createTable(db, ifNotExists);
        RadiographyDao.createTable(db, ifNotExists);
        ReplyPostDao.createTable(db, ifNotExists);
        RestReportDao.createTable(db, ifNotExists);
        SemenDao.createTable(db, ifNotExists);
        ThyroidDao.createTable(db, ifNotExists);
        TocolysisDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BScanDao.dropTable(db, ifExists);
        CostDao.dropTable(db, ifExists);
        DrugRecordsDao.dropTable(db, ifExists);
        EmbryoDao.dropTable(db, ifExists);
        HormoneDao.dropTable(db, ifExists);
        HysteroscopeDao.dropTable(db, ifExists);
        ItemTimeDao.dropTable(db, ifExists);
        MedicateDao.dropTable(db, ifExists);
        OvarianReserveDao.dropTable(db, ifExists);
        PublishPostDao.dropTable(db, ifExists);
        RadiographyDao.dropTable(db, ifExists);
        ReplyPostDao.dropTable(db, ifExists);
        RestReportDao.dropTable(db, ifExists);
        SemenDao.dropTable(db, ifExists);
        ThyroidDao.dropTable(db, ifExists);
        TocolysisDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file and, before the session is built, runs onCreate for a new
        // file or the drop-and-recreate onUpgrade if the stored version is older than
        // SCHEMA_VERSION.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call reads the DAO's Properties into a DaoConfig kept in daoConfigMap; DaoSession
        // looks every class up there, so a DAO missing here yields null and fails in the session
        // constructor.
        registerDaoClass(BScanDao.class);
        registerDaoClass(CostDao.class);
        registerDaoClass(DrugRecordsDao.class);
        registerDaoClass(EmbryoDao.class);
        registerDaoClass(HormoneDao.class);
        // A class literal is never null, so this always registers HysteroscopeDao.class.
        registerDaoClass(ItemTimeDao.class == null ? null : HysteroscopeDao.class);
        registerDaoClass(ItemTimeDao.class);
        registerDaoClass(MedicateDao.class);
        registerDaoClass(OvarianReserveDao.class);
        registerDaoClass(PublishPostDao.class);
        registerDaoClass(RadiographyDao.class);
        registerDaoClass(ReplyPostDao.class);
        registerDaoClass(RestReportDao.class);
        registerDaoClass(SemenDao.class);
        registerDaoClass(ThyroidDao.class);
        registerDaoClass(TocolysisDao.class);
    }
    
	@Override
	public DaoSession newSession() {
		// Session scope caches loaded entities by key, so loading the same row twice in one
		// session returns the same object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		// Lets the caller pick the cache mode, for example IdentityScopeType.None to get a new
		// object on every load.
		return new DaoSession(db, type, daoConfigMap);
	}
    
    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
	public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

		
        @Override
        public void onCreate(Database db) {
            // false means a table that already exists is an error rather than being skipped.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped and onCreate rebuilds an empty schema, so all stored rows are
            // lost.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
