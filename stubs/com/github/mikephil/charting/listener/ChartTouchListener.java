/*
 * Stand-in for MPAndroidChart's ChartTouchListener (the library is not available here): only its
 * nested ChartGesture enum is used, as the gesture type passed to OnChartGestureListener.
 */
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
