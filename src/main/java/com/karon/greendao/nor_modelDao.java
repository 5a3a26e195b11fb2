// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps nor_model objects onto the nor_model table for greenDAO's AbstractDao, which calls
 * bindValues before executing its statements and readKey or readEntity on query cursors; the Long
 * key lives in the _id column.
 */
public class nor_modelDao extends AbstractDao<nor_model, Long> {

    public static final String TABLENAME = "nor_model";

    public static class Properties {
        /**
         * Each ordinal is the cursor offset read below and one less than the bind index in
         * bindValues, so adding or moving a column means changing all three together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model_id = new Property(1, String.class, "model_id", false, "model_id");
        public final static Property Model_name = new Property(2, String.class, "model_name", false, "model_name");
        public final static Property Series_id = new Property(3, String.class, "series_id", false, "series_id");
    }

    public nor_modelDao(DaoConfig config) {
        super(config);
    }

    public nor_modelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // model_id is UNIQUE, so a plain insert of a model_id already present fails with a
        // constraint error; rows whose model_id is NULL never collide, since SQLite treats NULLs
        // as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"nor_model\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"model_id\" TEXT UNIQUE," +
                "\"model_name\" TEXT," +
                "\"series_id\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"nor_model\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, nor_model entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving _id unbound inserts NULL, and SQLite then picks the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String model_id = entity.getModel_id();
        if (model_id != null) {
            stmt.bindString(2, model_id);
        }
        String model_name = entity.getModel_name();
        if (model_name != null) {
            stmt.bindString(3, model_name);
        }
        String series_id = entity.getSeries_id();
        if (series_id != null) {
            stmt.bindString(4, series_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public nor_model readEntity(Cursor cursor, int offset) {
        // Reads four consecutive columns from offset, e.g. offset 0 takes _id from column 0 and
        // series_id from column 3; a NULL column gives a null field.
        return new nor_model(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, nor_model entity, int offset) {
        // Overwrites every field of an existing object, nulls included, so no value from its
        // previous row survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeries_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(nor_model entity, long rowId) {
        // Writes the new rowid back so the object can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(nor_model entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
