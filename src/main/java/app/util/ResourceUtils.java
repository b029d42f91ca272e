package app.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Reads resources through the application context held by {@link AppContextHolder}, so the
 * texts follow the current configuration (language) of the application.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return AppContextHolder.getContext().getString(resId);
    }

    /**
     * The dimension in pixels (not rounded).
     */
    public static float getDimension(int resId) {
        return AppContextHolder.getContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AppContextHolder.getContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(AppContextHolder.getContext(), resId);
    }
}
