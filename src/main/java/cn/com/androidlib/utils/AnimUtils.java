/*
 * Starts a view spinning about its own centre at an even speed, and the spin keeps going until the
 * view's animation is cleared.
 */
package cn.com.androidlib.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * View animations.
 */
public class AnimUtils {

    private AnimUtils() {
    }

    /**
     * Turns view round its centre, once a second, until view.clearAnimation().
     */
    public static void startAnim(Context context, View view) {
        // The 0.5 pivot values are relative to the view's own size, so the pivot is its centre
        // whatever its width and height.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        // The linear interpolator keeps the speed constant, so no pause shows where one turn ends
        // and the next begins.
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotate);
    }
}
