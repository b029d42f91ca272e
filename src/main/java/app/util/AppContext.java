package app.util;

import android.content.Context;

/**
 * Base of the helpers that read the application context (ScreenUtils, DeviceInfo, AppPreferences,
 * FileUtils). The context is the one {@link AppContextHolder} was set up with.
 */
public class AppContext {

    protected AppContext() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
