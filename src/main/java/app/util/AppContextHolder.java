package app.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the static helpers (ResourceUtils, ToastUtils, AppContext).
 * HKApplication sets it up first in onCreate, before anything reads it.
 */
public enum AppContextHolder {

    INSTANCE;

    private Application application;
    private boolean debugMode;

    /**
     * Keeps the application; getContext() returns it from now on.
     */
    public void init(Application application) {
        this.application = application;
    }

    /**
     * Turns the debug and info output of {@link Logger} on or off.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Applies the settings made so far. Must follow init().
     */
    public void setup() {
        if (application == null) {
            throw new IllegalStateException("AppContextHolder.init must be called before setup");
        }
        Logger.setEnabled(debugMode);
    }

    /**
     * The application context, or null before init().
     */
    public static Context getContext() {
        return INSTANCE.application;
    }
}
