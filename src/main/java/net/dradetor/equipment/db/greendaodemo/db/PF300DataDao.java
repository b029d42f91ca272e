/*
 * Maps PF300Data readings to rows of the PF300_DATA table for greenDAO's AbstractDao, which calls
 * the bind, read and key methods here when it inserts, updates and loads. One column order runs
 * through the whole class: Property ordinals 0 to 18, the columns in createTable, the statement
 * bind indices 1 to 19 (ordinal plus one) and the cursor positions offset+0 to offset+18.
 * Changing, adding or moving a column means changing all four places together. Nullable object
 * fields become NULL columns, primitive fields are always written, and an inserted row's id is
 * copied back into the entity.
 */
package net.dradetor.equipment.db.greendaodemo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import net.dradetor.equipment.db.greendao.entry.PF300Data;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PF300_DATA". time is stored as epoch milliseconds, abnormal as 0/1.
 */
public class PF300DataDao extends AbstractDao<PF300Data, Long> {

    /**
     * The same name appears quoted inside the SQL of createTable and dropTable, so a rename has to
     * change those strings too.
     */
    public static final String TABLENAME = "PF300_DATA";

    /**
     * Properties of entity PF300Data, for QueryBuilder. The field names are the entity's property
     * names (lowercase), as the callers spell them.
     */
    public static class Properties {
        /**
         * Primary key in the "_id" column; the Long type lets null mean "not inserted yet", so
         * SQLite's AUTOINCREMENT assigns the id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property place = new Property(2, String.class, "place", false, "PLACE");
        /**
         * A Date held in an INTEGER column as epoch milliseconds; bindValues writes getTime() and
         * readEntity rebuilds the Date from it.
         */
        public final static Property time = new Property(3, Date.class, "time", false, "TIME");
        public final static Property unit = new Property(4, String.class, "unit", false, "UNIT");
        /**
         * Primitive float properties map to REAL NOT NULL columns, so they are bound on every
         * write and read without a null check.
         */
        public final static Property totalHydrocarbon = new Property(5, float.class, "totalHydrocarbon", false, "TOTAL_HYDROCARBON");
        public final static Property methane = new Property(6, float.class, "methane", false, "METHANE");
        public final static Property unMethane = new Property(7, float.class, "unMethane", false, "UN_METHANE");
        public final static Property temperature = new Property(8, String.class, "temperature", false, "TEMPERATURE");
        public final static Property zeroGasPressure = new Property(9, String.class, "zeroGasPressure", false, "ZERO_GAS_PRESSURE");
        public final static Property gasPressure = new Property(10, String.class, "gasPressure", false, "GAS_PRESSURE");
        public final static Property hydrogenPressure = new Property(11, String.class, "hydrogenPressure", false, "HYDROGEN_PRESSURE");
        public final static Property equipmentSerialNumber = new Property(12, String.class, "equipmentSerialNumber", false, "EQUIPMENT_SERIAL_NUMBER");
        public final static Property serialNumber = new Property(13, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property analysisTyp = new Property(14, String.class, "analysisTyp", false, "ANALYSIS_TYP");
        public final static Property measureTyp = new Property(15, String.class, "measureTyp", false, "MEASURE_TYP");
        public final static Property latitude = new Property(16, double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(17, double.class, "longitude", false, "LONGITUDE");
        /**
         * A boolean kept in an INTEGER NOT NULL column as 1 for true and 0 for false.
         */
        public final static Property abnormal = new Property(18, boolean.class, "abnormal", false, "ABNORMAL");
    }

    /**
     * Used when the DAO works without a session.
     */
    public PF300DataDao(DaoConfig config) {
        super(config);
    }

    /**
     * Gives AbstractDao the session this DAO belongs to.
     */
    public PF300DataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE statement does nothing when the table is already there,
        // so it can run on every open without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must follow the Property ordinals; the trailing number on each line is
        // that ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"PF300_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"PLACE\" TEXT ," + // 2: place
                "\"TIME\" INTEGER ," + // 3: time
                "\"UNIT\" TEXT ," + // 4: unit
                "\"TOTAL_HYDROCARBON\" REAL NOT NULL ," + // 5: totalHydrocarbon
                "\"METHANE\" REAL NOT NULL ," + // 6: methane
                "\"UN_METHANE\" REAL NOT NULL ," + // 7: unMethane
                "\"TEMPERATURE\" TEXT ," + // 8: temperature
                "\"ZERO_GAS_PRESSURE\" TEXT ," + // 9: zeroGasPressure
                "\"GAS_PRESSURE\" TEXT ," + // 10: gasPressure
                "\"HYDROGEN_PRESSURE\" TEXT ," + // 11: hydrogenPressure
                "\"EQUIPMENT_SERIAL_NUMBER\" TEXT ," + // 12: equipmentSerialNumber
                "\"SERIAL_NUMBER\" TEXT ," + // 13: serialNumber
                "\"ANALYSIS_TYP\" TEXT ," + // 14: analysisTyp
                "\"MEASURE_TYP\" TEXT ," + // 15: measureTyp
                "\"LATITUDE\" REAL NOT NULL ," + // 16: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 17: longitude
                "\"ABNORMAL\" INTEGER NOT NULL);"); // 18: abnormal
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PF300_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PF300Data entity) {
        // The statement is reused between entities, so old bindings are cleared first; without
        // this a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so it is NULL and SQLite picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(3, place);
        }

        Date time = entity.getTime();
        if (time != null) {
            // Stored as milliseconds since the epoch; for example, a Date one second after the
            // epoch is stored as 1000.
            stmt.bindLong(4, time.getTime());
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }
        // The float readings widen to double for bindDouble without loss, and readEntity narrows
        // them back with getFloat.
        stmt.bindDouble(6, entity.getTotalHydrocarbon());
        stmt.bindDouble(7, entity.getMethane());
        stmt.bindDouble(8, entity.getUnMethane());

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(9, temperature);
        }

        String zeroGasPressure = entity.getZeroGasPressure();
        if (zeroGasPressure != null) {
            stmt.bindString(10, zeroGasPressure);
        }

        String gasPressure = entity.getGasPressure();
        if (gasPressure != null) {
            stmt.bindString(11, gasPressure);
        }

        String hydrogenPressure = entity.getHydrogenPressure();
        if (hydrogenPressure != null) {
            stmt.bindString(12, hydrogenPressure);
        }

        String equipmentSerialNumber = entity.getEquipmentSerialNumber();
        if (equipmentSerialNumber != null) {
            stmt.bindString(13, equipmentSerialNumber);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(14, serialNumber);
        }

        String analysisTyp = entity.getAnalysisTyp();
        if (analysisTyp != null) {
            stmt.bindString(15, analysisTyp);
        }

        String measureTyp = entity.getMeasureTyp();
        if (measureTyp != null) {
            stmt.bindString(16, measureTyp);
        }
        stmt.bindDouble(17, entity.getLatitude());
        stmt.bindDouble(18, entity.getLongitude());
        // abnormal true binds 1 and false binds 0, matching the `!= 0` test in readEntity.
        stmt.bindLong(19, entity.isAbnormal() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PF300Data entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical or the write paths would store different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String place = entity.getPlace();
        if (place != null) {
            stmt.bindString(3, place);
        }

        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time.getTime());
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(5, unit);
        }
        stmt.bindDouble(6, entity.getTotalHydrocarbon());
        stmt.bindDouble(7, entity.getMethane());
        stmt.bindDouble(8, entity.getUnMethane());

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(9, temperature);
        }

        String zeroGasPressure = entity.getZeroGasPressure();
        if (zeroGasPressure != null) {
            stmt.bindString(10, zeroGasPressure);
        }

        String gasPressure = entity.getGasPressure();
        if (gasPressure != null) {
            stmt.bindString(11, gasPressure);
        }

        String hydrogenPressure = entity.getHydrogenPressure();
        if (hydrogenPressure != null) {
            stmt.bindString(12, hydrogenPressure);
        }

        String equipmentSerialNumber = entity.getEquipmentSerialNumber();
        if (equipmentSerialNumber != null) {
            stmt.bindString(13, equipmentSerialNumber);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(14, serialNumber);
        }

        String analysisTyp = entity.getAnalysisTyp();
        if (analysisTyp != null) {
            stmt.bindString(15, analysisTyp);
        }

        String measureTyp = entity.getMeasureTyp();
        if (measureTyp != null) {
            stmt.bindString(16, measureTyp);
        }
        stmt.bindDouble(17, entity.getLatitude());
        stmt.bindDouble(18, entity.getLongitude());
        stmt.bindLong(19, entity.isAbnormal() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the row; a NULL column gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PF300Data readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and lets the three-argument readEntity fill every field.
        PF300Data entity = new PF300Data();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PF300Data entity, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 0 the id is
        // column 0 and abnormal is column 18.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL TIME gives a null Date; otherwise the stored milliseconds become a Date again.
        entity.setTime(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setUnit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // These REAL NOT NULL columns are read straight, with no null check.
        entity.setTotalHydrocarbon(cursor.getFloat(offset + 5));
        entity.setMethane(cursor.getFloat(offset + 6));
        entity.setUnMethane(cursor.getFloat(offset + 7));
        entity.setTemperature(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setZeroGasPressure(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGasPressure(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHydrogenPressure(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEquipmentSerialNumber(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSerialNumber(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAnalysisTyp(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMeasureTyp(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLatitude(cursor.getDouble(offset + 16));
        entity.setLongitude(cursor.getDouble(offset + 17));
        // Only 0 reads as false: a stored 1 gives true, a stored 0 gives false.
        entity.setAbnormal(cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(PF300Data entity, long rowId) {
        // Copies the new row id into the entity, so hasKey then returns true and later updates or
        // deletes reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PF300Data entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PF300Data entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update stored entities in place.
        return true;
    }
}
