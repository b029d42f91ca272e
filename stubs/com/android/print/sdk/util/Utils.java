/*
 * Stand-in for the Bluetooth printer SDK's Utils (a device SDK that is not served): measures text
 * in printer columns, where a character above 0x7F (such as a Chinese one) takes two columns and
 * any other character one.
 */
package com.android.print.sdk.util;

public class Utils {
    private Utils() {
    }

    /** The display width of str in printer columns (0 for null). */
    public static int getStringCharacterLength(String str) {
        if (str == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < str.length(); i++) {
            width += charWidth(str.charAt(i));
        }
        return width;
    }

    /** The length of the longest prefix of str whose display width is at most width. */
    public static int getSubLength(String str, int width) {
        if (str == null) {
            return 0;
        }
        int used = 0;
        for (int i = 0; i < str.length(); i++) {
            used += charWidth(str.charAt(i));
            if (used > width) {
                return i;
            }
        }
        return str.length();
    }

    private static int charWidth(char c) {
        return c > 0x7F ? 2 : 1;
    }
}
