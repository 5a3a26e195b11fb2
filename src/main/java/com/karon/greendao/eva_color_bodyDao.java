// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps eva_color_body objects to the eva_color_body table, keyed by a Long kept in the _id column.
 */
public class eva_color_bodyDao extends AbstractDao<eva_color_body, Long> {

    public static final String TABLENAME = "eva_color_body";

    /**
     * Each Property's ordinal is the column's position in createTable and the offset that
     * readEntity adds. The true flag with "_id" marks the primary key. Queries use these, for
     * example Properties.Color_id.eq(value).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Color_id = new Property(1, String.class, "color_id", false, "color_id");
        public final static Property Color_name = new Property(2, String.class, "color_name", false, "color_name");
        public final static Property Color_hex = new Property(3, String.class, "color_hex", false, "color_hex");
    }

    public eva_color_bodyDao(DaoConfig config) {
        super(config);
    }

    public eva_color_bodyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS "eva_color_body" (...),
        // which does nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid, so an insert without an id gets a new
        // number. Because color_id is UNIQUE, a plain insert of a second row with an existing
        // color_id fails with a constraint error, while several rows with a null color_id are
        // allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"eva_color_body\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"color_id\" TEXT UNIQUE," +
                "\"color_name\" TEXT," +
                "\"color_hex\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is missing makes execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"eva_color_body\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, eva_color_body entity) {
        // The statement is reused between inserts. Without clearing, a null field would keep the
        // previous entity's value: after a row with color_name "Red", the next row with a null
        // name would also be stored as "Red".
        stmt.clearBindings();
        Long id = entity.getId();
        // A position left unbound is written as NULL. A null id therefore lets SQLite assign the
        // rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String color_id = entity.getColor_id();
        if (color_id != null) {
            stmt.bindString(2, color_id);
        }
        String color_name = entity.getColor_name();
        if (color_name != null) {
            stmt.bindString(3, color_name);
        }
        String color_hex = entity.getColor_hex();
        if (color_hex != null) {
            stmt.bindString(4, color_hex);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The library uses this key to check the identity scope before building a new object. The
        // isNull test is needed because getLong returns a primitive long and could never give
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public eva_color_body readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column. With offset 0 it reads columns 0 to
        // 3; with offset 4, when another entity's four columns come first, it reads columns 4 to
        // 7.
        return new eva_color_body(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, eva_color_body entity, int offset) {
        // Refreshes an existing object in place, so code holding it sees the database values. A
        // NULL column sets the field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setColor_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setColor_hex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(eva_color_body entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new _id. For
        // example, an insert with a null id into a table whose largest _id is 41 typically gets
        // 42, which is stored here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(eva_color_body entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the library to write into an entity after it was created, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
