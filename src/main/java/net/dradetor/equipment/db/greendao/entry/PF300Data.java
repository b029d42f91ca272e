/*
 * Holds one analyser reading as a greenDAO entity: who and where it was sampled, when, the unit,
 * three hydrocarbon figures as floats, temperature and pressures as text, two serial numbers, two
 * type codes, a position and an abnormal flag. greenDAO maps each field not marked transient to a
 * table column, so adding, renaming or retyping a field changes the stored schema. The select flag
 * is held in memory only, for the list's check boxes.
 */
package net.dradetor.equipment.db.greendao.entry;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.Date;

/**
 * One measurement record of the analyser. select is the list's check mark and is not stored.
 */
@Entity
public class PF300Data {

    /**
     * Null for a record not yet inserted; with autoincrement the database picks the row id on
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;

    /** sampling person */
    private String name;

    /** sampling place */
    private String place;

    /** reading time */
    private Date time;

    /** unit as sent by the analyser, e.g. mgC/m3 */
    private String unit;

    /**
     * A primitive, so it is never null and reads 0 until set, unlike the String readings below.
     */
    private float totalHydrocarbon;

    private float methane;

    private float unMethane;

    /**
     * Kept as text as received; unlike the float figures above it may be null.
     */
    private String temperature;

    private String zeroGasPressure;

    private String gasPressure;

    private String hydrogenPressure;

    private String equipmentSerialNumber;

    /** the analyser's data serial number */
    private String serialNumber;

    /** "0" THC, anything else NMHC */
    private String analysisTyp;

    /** "0" total, "1" methane */
    private String measureTyp;

    /**
     * Primitive, so a record saved without a position holds 0 here and in longitude.
     */
    private double latitude;

    private double longitude;

    /**
     * False unless set; a primitive column cannot be null.
     */
    private boolean abnormal;

    /**
     * Transient keeps this out of the table; it only marks the row as checked in the list.
     */
    @Transient
    private boolean select;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Returns the stored Date object itself, so changing it changes this record.
     */
    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getTotalHydrocarbon() {
        return totalHydrocarbon;
    }

    public void setTotalHydrocarbon(float totalHydrocarbon) {
        this.totalHydrocarbon = totalHydrocarbon;
    }

    public float getMethane() {
        return methane;
    }

    public void setMethane(float methane) {
        this.methane = methane;
    }

    public float getUnMethane() {
        return unMethane;
    }

    public void setUnMethane(float unMethane) {
        this.unMethane = unMethane;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getZeroGasPressure() {
        return zeroGasPressure;
    }

    public void setZeroGasPressure(String zeroGasPressure) {
        this.zeroGasPressure = zeroGasPressure;
    }

    public String getGasPressure() {
        return gasPressure;
    }

    public void setGasPressure(String gasPressure) {
        this.gasPressure = gasPressure;
    }

    public String getHydrogenPressure() {
        return hydrogenPressure;
    }

    public void setHydrogenPressure(String hydrogenPressure) {
        this.hydrogenPressure = hydrogenPressure;
    }

    public String getEquipmentSerialNumber() {
        return equipmentSerialNumber;
    }

    public void setEquipmentSerialNumber(String equipmentSerialNumber) {
        this.equipmentSerialNumber = equipmentSerialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAnalysisTyp() {
        return analysisTyp;
    }

    public void setAnalysisTyp(String analysisTyp) {
        this.analysisTyp = analysisTyp;
    }

    public String getMeasureTyp() {
        return measureTyp;
    }

    public void setMeasureTyp(String measureTyp) {
        this.measureTyp = measureTyp;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isAbnormal() {
        return abnormal;
    }

    public void setAbnormal(boolean abnormal) {
        this.abnormal = abnormal;
    }

    /**
     * Read by the list and the select-all box to tell which records are checked.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
