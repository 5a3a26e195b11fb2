// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps nor_city objects onto the nor_city table for greenDAO's AbstractDao, which compiles the
 * statements and calls these overrides to bind an entity for insert or update and to read one back
 * from a cursor; the key is the Long id.
 */
public class nor_cityDao extends AbstractDao<nor_city, Long> {

    public static final String TABLENAME = "nor_city";

    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor offsets read below and bind indexes 1 and 2; unlike
         * the other tables here, the key column is named id, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
    }

    public nor_cityDao(DaoConfig config) {
        super(config);
    }

    public nor_cityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes id SQLite's rowid, so a row inserted with a null id gets a new
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"nor_city\" (" +
                "\"id\" INTEGER PRIMARY KEY," +
                "\"name\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"nor_city\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, nor_city entity) {
        // The compiled statement is reused, so old values are cleared first; a null field then
        // stays bound as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public nor_city readEntity(Cursor cursor, int offset) {
        return new nor_city(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, nor_city entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(nor_city entity, long rowId) {
        // Stores the rowid SQLite assigned, so an entity inserted with a null id holds its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(nor_city entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
