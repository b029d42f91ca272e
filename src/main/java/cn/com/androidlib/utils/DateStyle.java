/*
 * Fixed patterns that TimeUtils formats and parses dates with, one pattern per constant.
 */
package cn.com.androidlib.utils;

/**
 * Date patterns for {@link TimeUtils}.
 */
public enum DateStyle {

    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    HH_MM_SS("HH:mm:ss"),
    /**
     * Has the same fields as the first constant, with slashes between the date parts instead of
     * hyphens.
     */
    YYYY_MM_DD_HH_MM_SS_EN("yyyy/MM/dd HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    /**
     * The SimpleDateFormat pattern.
     */
    public String getValue() {
        return value;
    }
}
