/*
 * Holds one analyser reading that parse builds from a text frame. parse trims the frame, strips
 * one bracket at each end, splits on '#' and keeps ten of the fourteen fields, turning the
 * timestamp into a Date and leaving the rest as strings. Only latitude and longitude can be
 * changed after parsing; every other field is set once by parse and then only read.
 */
package net.dradetor.equipment.entry;

import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.TimeUtils;

import java.util.Date;

/**
 * One reading of the analyser, parsed from a frame "&lt;f1#...#f14&gt;" whose fields follow
 * AppConstants.CSV_HEADER. Latitude and longitude are not in the frame; the phone's location
 * is set later.
 */
public class SourceModuleBean {

    /**
     * Fields a frame must have.
     */
    private static final int FIELD_COUNT = 14;

    /**
     * Holds field 0 (SNFID) of the frame.
     */
    private String equipmentSerialNumber;
    private String dataSerialNumber;
    private String unit;
    private String analysisTyp;
    private String measureTyp;
    private String measureVal;
    private Date timestamp;
    private String temperature;
    private String zeroGasPressure;
    private String gasPressure;
    private String hydrogenPressure;
    /**
     * Stays 0.0 until setLatitude is called, since no frame field fills it.
     */
    private double latitude;
    private double longitude;

    /**
     * Parses a whole frame, angle brackets included. Returns null unless it holds exactly 14
     * '#'-separated fields (empty ones count). A timestamp that is not "yyyy-MM-dd HH:mm:ss"
     * gives a null timestamp.
     */
    public static SourceModuleBean parse(String frame) {
        // A null frame gives null, the same as a malformed one.
        if (frame == null) return null;
        String body = frame.trim();
        // Trimming first lets a frame with surrounding whitespace still lose its brackets; only
        // one leading '<' and one trailing '>' are removed.
        if (body.startsWith("<")) body = body.substring(1);
        if (body.endsWith(">")) body = body.substring(0, body.length() - 1);
        // The limit -1 keeps trailing empty fields; for example "a#b#" splits into three fields
        // ("a", "b", ""), while without it a frame whose last field is empty would have 13 and be
        // rejected.
        String[] fields = body.split("#", -1);
        // For example "<1#2#3#4#5#6#7#8#9#10#11#12#13#14>" has 13 '#' and passes, and the same
        // frame without the last "#14" has 13 fields and gives null.
        if (fields.length != FIELD_COUNT) return null;

        // SNFID#Analysis_ID#Analysis_mode#mu_Code#Analysis_Type#Measure_Status#Measure_Type#
        // Measure_Val#TimeStamp#Temperature#Air_Press#Span_Press#H2_Press#power_Status
        SourceModuleBean bean = new SourceModuleBean();
        bean.equipmentSerialNumber = fields[0];
        bean.dataSerialNumber = fields[1];
        // Field 3 is mu_Code; fields 2, 5 and 13 are not kept.
        bean.unit = fields[3];
        bean.analysisTyp = fields[4];
        bean.measureTyp = fields[6];
        bean.measureVal = fields[7];
        // Field 8 is read as "yyyy-MM-dd HH:mm:ss"; a text in any other shape leaves the timestamp
        // null.
        bean.timestamp = TimeUtils.parse(fields[8], DateStyle.YYYY_MM_DD_HH_MM_SS);
        bean.temperature = fields[9];
        bean.zeroGasPressure = fields[10];
        bean.gasPressure = fields[11];
        bean.hydrogenPressure = fields[12];
        return bean;
    }

    public String getEquipmentSerialNumber() {
        return equipmentSerialNumber;
    }

    public String getDataSerialNumber() {
        return dataSerialNumber;
    }

    public String getUnit() {
        return unit;
    }

    public String getAnalysisTyp() {
        return analysisTyp;
    }

    public String getMeasureTyp() {
        return measureTyp;
    }

    public String getMeasureVal() {
        return measureVal;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getZeroGasPressure() {
        return zeroGasPressure;
    }

    public String getGasPressure() {
        return gasPressure;
    }

    public String getHydrogenPressure() {
        return hydrogenPressure;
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

    @Override
    public String toString() {
        // Lists every field, including the location that does not come from the frame.
        return "SourceModuleBean{" +
                "equipmentSerialNumber='" + equipmentSerialNumber + '\'' +
                ", dataSerialNumber='" + dataSerialNumber + '\'' +
                ", unit='" + unit + '\'' +
                ", analysisTyp='" + analysisTyp + '\'' +
                ", measureTyp='" + measureTyp + '\'' +
                ", measureVal='" + measureVal + '\'' +
                ", timestamp=" + timestamp +
                ", temperature='" + temperature + '\'' +
                ", zeroGasPressure='" + zeroGasPressure + '\'' +
                ", gasPressure='" + gasPressure + '\'' +
                ", hydrogenPressure='" + hydrogenPressure + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
