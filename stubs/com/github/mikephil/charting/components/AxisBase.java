/*
 * Stand-in for MPAndroidChart's AxisBase (the library is not available here): the shared base of
 * the x and y axes, keeping the axis minimum; the line, grid and label drawing settings are
 * accepted and dropped, since nothing is drawn.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected boolean mCustomAxisMin = false;
    protected float mAxisMinimum = 0f;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** Drawing setting; nothing is drawn here. */
    public void setDrawAxisLine(boolean enabled) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setDrawLabels(boolean enabled) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setSpaceMin(float spaceMin) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setAxisLineWidth(float width) {
    }
}
