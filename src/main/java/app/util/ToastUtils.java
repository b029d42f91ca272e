package app.util;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    /**
     * Shows msg for Toast.LENGTH_SHORT. A null or empty message shows nothing.
     */
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(AppContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
