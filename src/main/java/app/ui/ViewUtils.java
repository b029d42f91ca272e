/*
 * Static helpers for views: software layer, typed lookup, touch hit testing in screen coordinates,
 * background setting, detaching from a parent and propagating layout requests upward, plus a
 * private popup builder.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * [视图相关的辅助方法封装类]
 */

public class ViewUtils {

    public static void enableSoftwareLayer(View targetView) {
        // setLayerType exists only from API 11, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @SuppressWarnings(value = {"unchecked"})
    public static <T extends View> T findView(View view, int resId) {
        return (T) view.findViewById(resId);
    }

    public static boolean isTouchInside(MotionEvent event, View targetView) {
        int[] locationOnScreen = new int[2];
        targetView.getLocationOnScreen(locationOnScreen);
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        // Both edges count as inside: a view at screen x 100 with width 50 accepts raw x from 100
        // to 150 inclusive.
        return rawX >= locationOnScreen[0] && rawX <= locationOnScreen[0] + targetView.getWidth() && rawY >= locationOnScreen[1] && rawY <= locationOnScreen[1] + targetView.getHeight();
    }

    /**
     * 设置背景 (null 清除背景)
     */
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void removeFromParent(View view) {
        if (null != view) {
            ViewParent parent = view.getParent();
            // Only ViewGroup parents can remove children; a null view or any other parent type
            // does nothing.
            if (null != parent && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public static void requestParentLayout(View view, boolean chained) {
        ViewParent parent = view.getParent();
        while (parent != null && parent instanceof View) {
            // The walk stops at the first parent that is not a View; parents already waiting for
            // layout are passed over, and with chained false the loop ends after the first parent
            // that actually received requestLayout.
            if (!parent.isLayoutRequested()) {
                parent.requestLayout();
                if (!chained) {
                    break;
                }
            }
            parent = parent.getParent();
        }
    }

    /**
     * 显示删除选项
     *
     * @param activity 当前的Activity
     * @param anchor   参考视图（以这个为中心）
     */
    private void showDeletePopup(Activity activity, View anchor) {
        TextView textView = new TextView(activity);
        textView.setText("删除");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int popWidth = ScreenUtils.dpToPx(70);
        int popHeight = ScreenUtils.dpToPx(50);
        final PopupWindow popupWindow = new PopupWindow(textView, popWidth, popHeight);

        // A background drawable together with focusable and outside-touchable lets touches outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // xoff centers the popup on the anchor, e.g. anchor 200 px and popup 140 px give 100 - 70
        // = 30; yoff lifts it by anchor plus popup height so it sits above the anchor instead of
        // below.
        int xoff = anchor.getWidth() / 2 - popWidth / 2;
        int yoff = -(anchor.getHeight() + popHeight);
        popupWindow.showAsDropDown(anchor, xoff, yoff);

    }

}
