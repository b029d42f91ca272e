package app.device.info;

import app.util.AppContext;

/**
 * Names of the app's preference files.
 */
public class PrefsKeys {

    private PrefsKeys() {
    }

    /**
     * The default preferences file name: the package name followed by "_preferences".
     */
    public static String getPreferencesName() {
        return AppContext.getContext().getPackageName() + "_preferences";
    }
}
