// greenDAO 2 code for this app's car catalogue (assets/cars.db).
package com.karon.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps nor_brand objects to the nor_brand table, keyed by a Long kept in the _id column.
 */
public class nor_brandDao extends AbstractDao<nor_brand, Long> {

    public static final String TABLENAME = "nor_brand";

    /**
     * Ordinals 0 to 4 must stay in step with the column order in createTable, the bind positions
     * minus one in bindValues, and the offsets in readEntity. Queries use these, for example
     * Properties.Brand_id.eq(value).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Brand_id = new Property(1, String.class, "brand_id", false, "brand_id");
        public final static Property Brand_name = new Property(2, String.class, "brand_name", false, "brand_name");
        public final static Property Brand_icon = new Property(3, String.class, "brand_icon", false, "brand_icon");
        public final static Property Bused = new Property(4, String.class, "bused", false, "bused");
    }

    public nor_brandDao(DaoConfig config) {
        super(config);
    }

    public nor_brandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only a true flag adds IF NOT EXISTS. With false, an existing nor_brand table makes
        // execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is SQLite's rowid, so an insert with a null id gets a new key. brand_id is UNIQUE: a
        // plain insert with a brand_id already in the table fails, while multiple null brand_id
        // rows are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"nor_brand\" (" +
                "\"_id\" INTEGER PRIMARY KEY," +
                "\"brand_id\" TEXT UNIQUE," +
                "\"brand_name\" TEXT," +
                "\"brand_icon\" TEXT," +
                "\"bused\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"nor_brand\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, nor_brand entity) {
        // The statement is reused between inserts. Without clearing, a brand with a null
        // brand_icon would be stored with the previous brand's icon text.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 unbound, which means NULL, so SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(2, brand_id);
        }
        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(3, brand_name);
        }
        String brand_icon = entity.getBrand_icon();
        if (brand_icon != null) {
            stmt.bindString(4, brand_icon);
        }
        String bused = entity.getBused();
        if (bused != null) {
            stmt.bindString(5, bused);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Used to look up an already loaded brand in the identity scope. isNull is needed because
        // getLong returns a primitive long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public nor_brand readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset. Offset 0 reads columns 0 to 4; in a joined row
        // where four columns of another entity come first, offset 4 reads columns 4 to 8.
        return new nor_brand(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, nor_brand entity, int offset) {
        // Refreshes an existing brand in place, so code holding that object sees the stored
        // values. NULL columns clear the matching fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrand_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrand_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand_icon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBused(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(nor_brand entity, long rowId) {
        // Since _id is the rowid, rowId is the new key. For example, an insert with a null id into
        // a table whose largest _id is 9 typically stores 10 here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(nor_brand entity) {
        // Returns null for a null entity and for a brand that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows the library to write into existing brand objects, which the key write-back
        // and the in-place refresh depend on.
        return true;
    }

}
