package cn.com.androidlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number rounding.
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Rounds half up to scale decimals, e.g. round(1.23456f, 3) is 1.235. The float is read
     * through its shortest decimal text, so 2.0005f rounds to 2.001. NaN and infinities come back
     * unchanged.
     */
    public static float round(float value, int scale) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
