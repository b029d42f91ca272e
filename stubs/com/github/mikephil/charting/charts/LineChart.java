/*
 * Stand-in for MPAndroidChart's LineChart (the renderer is not available here): a plain View that
 * keeps its data, description, axes and listeners and draws nothing. highlightValue(x, index)
 * selects the entry at x in that data set and tells the value-selected listener, and a touch
 * down or up tells the gesture listener that a gesture starts or ends, so a test can play a tap.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private LineData mData;
    private Description mDescription = new Description();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    /** Empties every data set's entries; the data object and its data sets stay. */
    public void clearValues() {
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                set.clear();
            }
            mData.notifyDataChanged();
        }
    }

    /** Nothing to lay out or redraw: the stand-in draws nothing. */
    public void notifyDataSetChanged() {
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Viewport setting; nothing is drawn here. */
    public void setDragEnabled(boolean enabled) {
    }

    /** Viewport setting; nothing is drawn here. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Viewport setting; nothing is drawn here. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Viewport setting; nothing is drawn here. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setGridBackgroundColor(int color) {
    }

    /** Viewport setting; nothing is drawn here. */
    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    /** Viewport setting; nothing is drawn here. */
    public void moveViewToX(float xValue) {
    }

    /**
     * Selects the first entry whose x equals x in the data set at dataSetIndex and calls the
     * value-selected listener with it; with no such entry (or data set) it calls
     * onNothingSelected.
     */
    public void highlightValue(float x, int dataSetIndex) {
        Entry found = null;
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == x) {
                    found = e;
                    break;
                }
            }
        }
        if (mSelectionListener == null) {
            return;
        }
        if (found == null) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(found, new Highlight(x, found.getY(), dataSetIndex));
        }
    }

    /** Touch down starts a gesture and touch up or cancel ends it; no gesture is recognised. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return false;
        }
        if (mGestureListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.NONE);
                    break;
                default:
                    break;
            }
        }
        return true;
    }
}
