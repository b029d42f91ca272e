/*
 * Stand-in for MPAndroidChart's DataSet base class (the library is not available here): keeps a
 * series' label and entries for real and the settings a test may read back (colour, axis side);
 * the pure drawing settings are accepted and dropped, since nothing is drawn.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String mLabel;
    private int mColor = 0xFF8CEAFF;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public boolean addEntry(T e) {
        if (e == null) {
            return false;
        }
        return mValues.add(e);
    }

    @Override
    public void clear() {
        mValues.clear();
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Drawing setting; nothing is drawn here. */
    public void setHighLightColor(int color) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setValueTextColor(int color) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setValueTextSize(float size) {
    }

    /** Drawing setting; nothing is drawn here. */
    public void setDrawValues(boolean enabled) {
    }
}
