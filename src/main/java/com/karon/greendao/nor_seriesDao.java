// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps nor_series objects onto the nor_series table for greenDAO's AbstractDao; bindValues feeds
 * its compiled insert and update statements, and readKey and readEntity turn cursor rows back into
 * objects keyed by the Long _id.
 */
public class nor_seriesDao extends AbstractDao<nor_series, Long> {

    public static final String TABLENAME = "nor_series";

    public static class Properties {
        /**
         * Ordinals 0 to 4 are the cursor offsets read below and bind indexes 1 to 5; a new column
         * has to be added at the same position in all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Series_id = new Property(1, String.class, "series_id", false, "series_id");
        public final static Property Series_name = new Property(2, String.class, "series_name", false, "series_name");
        public final static Property Series_group_id = new Property(3, String.class, "series_group_id", false, "series_group_id");
        public final static Property Brand_id = new Property(4, String.class, "brand_id", false, "brand_id");
    }

    public nor_seriesDao(DaoConfig config) {
        super(config);
    }

    public nor_seriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // series_id is UNIQUE, so a plain insert of an existing series_id fails with a constraint
        // error; several rows may still hold NULL there. series_group_id and brand_id carry no
        // foreign key, so nothing checks them against other tables.
        db.execSQL("CREATE TABLE " + constraint + "\"nor_series\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"series_id\" TEXT UNIQUE," +
                "\"series_name\" TEXT," +
                "\"series_group_id\" TEXT," +
                "\"brand_id\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"nor_series\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, nor_series entity) {
        // Clears the reused statement first; otherwise a null field would keep the value bound for
        // the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String series_id = entity.getSeries_id();
        if (series_id != null) {
            stmt.bindString(2, series_id);
        }
        String series_name = entity.getSeries_name();
        if (series_name != null) {
            stmt.bindString(3, series_name);
        }
        String series_group_id = entity.getSeries_group_id();
        if (series_group_id != null) {
            stmt.bindString(4, series_group_id);
        }
        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(5, brand_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public nor_series readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns starting at offset, e.g. offset 0 gives _id from column 0
        // and brand_id from column 4.
        return new nor_series(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, nor_series entity, int offset) {
        // Sets all five fields, nulls included, so nothing from the object's previous contents
        // remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeries_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeries_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeries_group_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrand_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(nor_series entity, long rowId) {
        // Stores the rowid SQLite assigned, so an entity inserted with a null id carries its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(nor_series entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows updates of rows already stored.
        return true;
    }

}
