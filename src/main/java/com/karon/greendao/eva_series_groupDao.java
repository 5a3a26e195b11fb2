// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps eva_series_group objects to the eva_series_group table, keyed by a Long kept in the _id
 * column.
 */
public class eva_series_groupDao extends AbstractDao<eva_series_group, Long> {

    public static final String TABLENAME = "eva_series_group";

    /**
     * Ordinals 0 to 2 match the column order in createTable and the offsets used by readEntity. Id
     * is the key property and is stored as "_id".
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Series_group_id = new Property(1, String.class, "series_group_id", false, "series_group_id");
        public final static Property Series_group_name = new Property(2, String.class, "series_group_name", false, "series_group_name");
    }

    public eva_series_groupDao(DaoConfig config) {
        super(config);
    }

    public eva_series_groupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true prefixes IF NOT EXISTS, so running this against an existing table leaves it and its
        // rows untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is SQLite's rowid. series_group_id is UNIQUE, so a plain insert reusing an existing
        // value fails, though any number of rows may leave it null.
        db.execSQL("CREATE TABLE " + constraint + "\"eva_series_group\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"series_group_id\" TEXT UNIQUE," +
                "\"series_group_name\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes this throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"eva_series_group\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, eva_series_group entity) {
        // Clearing is needed because the statement is reused. A null series_group_name would
        // otherwise keep the previous group's name.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id means NULL, and SQLite fills in the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String series_group_id = entity.getSeries_group_id();
        if (series_group_id != null) {
            stmt.bindString(2, series_group_id);
        }
        String series_group_name = entity.getSeries_group_name();
        if (series_group_name != null) {
            stmt.bindString(3, series_group_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Used for the identity-scope lookup. isNull is checked because getLong returns a
        // primitive long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public eva_series_group readEntity(Cursor cursor, int offset) {
        // Reads three columns from offset onward, for example columns 0 to 2 at offset 0, or
        // columns 5 to 7 when five columns of another entity come first.
        return new eva_series_group(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, eva_series_group entity, int offset) {
        // Overwrites the given object's fields with the row's values, so an object already in use
        // matches the database again.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeries_group_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeries_group_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(eva_series_group entity, long rowId) {
        // rowId is the new _id because _id aliases the rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(eva_series_group entity) {
        // Null entities give a null key instead of an error.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true permits the key write-back and the in-place refresh on existing objects.
        return true;
    }

}
