/*
 * Maps NameOrPlace to the NAME_OR_PLACE table: column 0 the autoincrement _id, 1 CONTEXT text, 2
 * TYPE integer. bindValues writes an entity into an insert or update statement, readEntity fills
 * one from a cursor row starting at an offset, and updateKeyAfterInsert copies the new row id back
 * into the entity. Property ordinals, cursor offsets and statement bind positions, which are one
 * higher, must stay in step.
 */
package net.dradetor.equipment.db.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.dradetor.equipment.db.greendao.entry.NameOrPlace;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "NAME_OR_PLACE".
 */
public class NameOrPlaceDao extends AbstractDao<NameOrPlace, Long> {

    public static final String TABLENAME = "NAME_OR_PLACE";

    /**
     * Properties of entity NameOrPlace, for QueryBuilder.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset + 0 and bind position 1; true marks it the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Context = new Property(1, String.class, "context", false, "CONTEXT");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
    }

    public NameOrPlaceDao(DaoConfig config) {
        super(config);
    }

    public NameOrPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When true, an existing table is left as is instead of the CREATE failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE is NOT NULL to match the primitive int; CONTEXT may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"NAME_OR_PLACE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTEXT\" TEXT ," + // 1: context
                "\"TYPE\" INTEGER NOT NULL);"); // 2: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NAME_OR_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NameOrPlace entity) {
        // Clearing first means a null id or context is sent as NULL rather than a value left from
        // the previous entity; a NULL _id lets SQLite assign the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(2, context);
        }
        // Always bound, since a primitive int cannot be null; 0 for an entity whose type was never
        // set.
        stmt.bindLong(3, entity.getType());
    }

    /**
     * Same binding for the Android SQLiteStatement path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NameOrPlace entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(2, context);
        }
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets these columns start later in a wider cursor; offset 3 would read _id
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NameOrPlace readEntity(Cursor cursor, int offset) {
        NameOrPlace entity = new NameOrPlace();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NameOrPlace entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContext(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check, as the column is NOT NULL.
        entity.setType(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(NameOrPlace entity, long rowId) {
        // After the first insert into an empty table, rowId 1 is written into the entity, so
        // hasKey turns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NameOrPlace entity) {
        // A null entity yields a null key here rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NameOrPlace entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update() write changed entities back to their rows.
        return true;
    }
}
