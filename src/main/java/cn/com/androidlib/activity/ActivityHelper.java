package cn.com.androidlib.activity;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Window colours of an activity. Both bars can be coloured from API 21 only; older versions are
 * left unchanged.
 */
public class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Colours the status bar of the activity's window (0 is fully transparent).
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Colours the navigation bar of the activity's window (0 is fully transparent).
     */
    public static void setNavigationBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setNavigationBarColor(color);
        }
    }
}
