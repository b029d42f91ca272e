/*
 * Chart gesture listener that only logs: each callback writes its own name and the MotionEvent
 * action code to the error log under one tag, with no effect on the chart.
 */
package app.equipment.report;

import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * [图表手势事件Log信息打印]
 */

public class ChartGestureLogger implements OnChartGestureListener {
    /**
     * Shared by every log call, so filtering the log by this tag shows all gesture callbacks
     * together.
     */
    public static final String TAG = "b";

    @Override
    public void onChartGestureStart(MotionEvent event, ChartTouchListener.ChartGesture chartGesture) {
        Log.e(TAG, "onChartGestureStart==" + event.getAction());
    }

    @Override
    public void onChartDoubleTapped(MotionEvent event) {
        Log.e(TAG, "onChartDoubleTapped==" + event.getAction());
    }


    @Override
    public void onChartScale(MotionEvent event, float scaleX, float scaleY) {
        Log.e(TAG, "onChartScale==" + event.getAction());
    }

    @Override
    public void onChartTranslate(MotionEvent event, float dX, float dY) {
        Log.e(TAG, "onChartTranslate==" + event.getAction());
    }

    @Override
    public void onChartFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        // A fling passes two events, so both action codes are logged on one line, separated by
        // "===".
        Log.e(TAG, "onChartFling==" + event.getAction() + "===" + event2.getAction());
    }

    @Override
    public void onChartSingleTapped(MotionEvent event) {
        Log.e(TAG, "onChartSingleTapped==" + event.getAction());
    }

    @Override
    public void onChartGestureEnd(MotionEvent event, ChartTouchListener.ChartGesture chartGesture) {
        Log.e(TAG, "onChartGestureEnd==" + event.getAction());
    }

    @Override
    public void onChartLongPressed(MotionEvent event) {
        Log.e(TAG, "onChartLongPressed==" + event.getAction());
    }
}
