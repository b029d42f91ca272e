package app.util;

import android.util.Log;

/**
 * Log output under one tag (or the caller's tag). debug and info are written only while enabled
 * (AppContextHolder's debug mode); errors are always written.
 */
public class Logger {

    private static final String TAG = "Equipment";

    private static volatile boolean enabled = true;

    private Logger() {
    }

    static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Logs a caught throwable with its stack trace under tag.
     */
    public static void exception(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }
}
