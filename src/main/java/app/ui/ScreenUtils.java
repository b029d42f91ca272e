/*
 * Static screen-measurement helpers built on the context from AppContext.getContext(): conversion
 * between dp, sp and px, system bar heights looked up by resource name, and display sizes.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import app.util.AppContext;

/**
 * [屏幕相关的工具方法类]
 */

public class ScreenUtils extends AppContext {

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, so 21 px.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    public static int getActionBarHeight() {
        int height;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute; a theme that does not define it gives 0.
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            height = TypedValue
                    .complexToDimensionPixelSize(tv.data, getContext().getResources().getDisplayMetrics());
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * 获取屏幕相关信息
     */
    public static DisplayMetrics getDisplayMetrics() {
        return getContext().getResources().getDisplayMetrics();
    }

    public static int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        Resources rs = getContext().getResources();
        // getIdentifier returns 0 when no such system dimension exists, and the height then stays
        // 0.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static Display getDefaultDisplay() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public static Point getRealScreenSize() {
        Point point = new Point();
        // Before API 17 only getSize exists, which leaves out system decoration areas; from 17 on
        // getRealSize reports the full physical display.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getDefaultDisplay().getSize(point);
        } else {
            getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    public static int pxToDp(float pxValue) {
        return (int) (pxValue / getDisplayMetrics().density + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font-size setting, so sp results differ from dp
        // whenever the font scale is not 1.
        return (int) (pxValue / getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(float spValue) {
        return (int) (spValue * getDisplayMetrics().scaledDensity + 0.5f);
    }
}
