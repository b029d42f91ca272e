package cn.com.androidlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates in the default time zone. A new SimpleDateFormat is made per call,
 * since it is not thread-safe.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * For example 2020-01-01 10:00:00 with YYYY_MM_DD_HH_MM_SS. A null date gives "".
     */
    public static String format(Date date, DateStyle style) {
        return formatDateWithPattern(date, style.getValue());
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Returns null when text is null or does not match the style.
     */
    public static Date parse(String text, DateStyle style) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(style.getValue(), Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
