/*
 * Maps Recipient entities to the RECIPIENT table for greenDAO's AbstractDao: an autoincrement id
 * plus one nullable text column. The Property ordinals, the CREATE TABLE columns, the bind indices
 * (ordinal plus one) and the cursor offsets follow one order, so any change has to reach all of
 * them. Inserted rows get their id copied back into the entity.
 */
package net.dradetor.equipment.db.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.dradetor.equipment.db.greendao.entry.Recipient;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECIPIENT".
 */
public class RecipientDao extends AbstractDao<Recipient, Long> {

    /**
     * Also written quoted inside the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "RECIPIENT";

    /**
     * Properties of entity Recipient, for QueryBuilder.
     */
    public static class Properties {
        /**
         * Unlike PF300DataDao, these constants are capitalised (Id, Recipient), while the property
         * names passed in are lowercase.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Recipient = new Property(1, String.class, "recipient", false, "RECIPIENT");
    }

    public RecipientDao(DaoConfig config) {
        super(config);
    }

    public RecipientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " makes repeated creation a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECIPIENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECIPIENT\" TEXT);"); // 1: recipient
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without "IF EXISTS ", dropping a table that is missing makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECIPIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Recipient entity) {
        // Clears the reused statement so a null recipient is stored as NULL and not as the
        // previous value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recipient = entity.getRecipient();
        if (recipient != null) {
            stmt.bindString(2, recipient);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Recipient entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String recipient = entity.getRecipient();
        if (recipient != null) {
            stmt.bindString(2, recipient);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Recipient readEntity(Cursor cursor, int offset) {
        Recipient entity = new Recipient();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Recipient entity, int offset) {
        // Both columns may be NULL, so each one is checked before reading.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecipient(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(Recipient entity, long rowId) {
        // Writes the new row id back so hasKey becomes true and later updates hit this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Recipient entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Recipient entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
