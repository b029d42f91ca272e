/*
 * Stand-in for MPAndroidChart's LineDataSet (the library is not available here): a line series
 * that keeps its entries (through DataSet) and its fill colour; the other line drawing settings
 * are accepted and dropped, since nothing is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private int mFillColor = 0xFF8CEAFF;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /** Drawing setting; nothing is drawn here. */
    public void setFillAlpha(int alpha) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setLineWidth(float width) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setCircleColor(int color) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setCircleRadius(float radius) {
    }
}
