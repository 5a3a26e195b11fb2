// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Holds one DAO configuration per entity class for a single open SQLiteDatabase and hands out
 * sessions built from them. The helpers below compare SCHEMA_VERSION with the version stored in
 * the database file.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * Builds the whole schema by calling each DAO's static createTable. With ifNotExists false, a
     * table that already exists makes execSQL throw, so false fits only a database with no tables
     * yet.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        nor_brandDao.createTable(db, ifNotExists);
        nor_seriesDao.createTable(db, ifNotExists);
        nor_series_groupDao.createTable(db, ifNotExists);
        nor_modelDao.createTable(db, ifNotExists);
        nor_cityDao.createTable(db, ifNotExists);
        eva_seriesDao.createTable(db, ifNotExists);
        eva_series_groupDao.createTable(db, ifNotExists);
        eva_modelDao.createTable(db, ifNotExists);
        eva_color_bodyDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true, a missing table is skipped instead of raising an error, so this also
     * works on a partly built database.
     */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        nor_brandDao.dropTable(db, ifExists);
        nor_seriesDao.dropTable(db, ifExists);
        nor_series_groupDao.dropTable(db, ifExists);
        nor_modelDao.dropTable(db, ifExists);
        nor_cityDao.dropTable(db, ifExists);
        eva_seriesDao.dropTable(db, ifExists);
        eva_series_groupDao.dropTable(db, ifExists);
        eva_modelDao.dropTable(db, ifExists);
        eva_color_bodyDao.dropTable(db, ifExists);
    }

    /**
     * Left abstract because it supplies onCreate but not onUpgrade, which every SQLiteOpenHelper
     * subclass must provide.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper calls onCreate only for a database with no stored version, so no
            // table can exist yet and false is enough.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Upgrading erases all rows. Raising SCHEMA_VERSION to 2 makes a database stored at
         * version 1 call onUpgrade(db, 1, 2), which drops every table and rebuilds all of them
         * empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * registerDaoClass puts one DaoConfig per class into daoConfigMap. DaoSession reads all nine
     * classes from that map, so a DAO class left out here makes the lookup return null and session
     * creation fail.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(nor_brandDao.class);
        registerDaoClass(nor_seriesDao.class);
        registerDaoClass(nor_series_groupDao.class);
        registerDaoClass(nor_modelDao.class);
        registerDaoClass(nor_cityDao.class);
        registerDaoClass(eva_seriesDao.class);
        registerDaoClass(eva_series_groupDao.class);
        registerDaoClass(eva_modelDao.class);
        registerDaoClass(eva_color_bodyDao.class);
    }

    /**
     * With Session scope, loading the same key twice in one session returns the same object
     * instead of a fresh copy.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Passing IdentityScopeType.None turns that per-key caching off for the new session.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
