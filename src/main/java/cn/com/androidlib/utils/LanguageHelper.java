package cn.com.androidlib.utils;

import android.app.Application;
import android.os.Build;

import java.util.Locale;

/**
 * Keeps the JVM default locale (used by date and number formatting) in step with the language
 * of the application's resources.
 */
public class LanguageHelper {

    private static final LanguageHelper INSTANCE = new LanguageHelper();

    private LanguageHelper() {
    }

    public static LanguageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the default locale to the application's configured one.
     */
    @SuppressWarnings("deprecation")
    public void init(Application application) {
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? application.getResources().getConfiguration().getLocales().get(0)
                : application.getResources().getConfiguration().locale;
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }
}
