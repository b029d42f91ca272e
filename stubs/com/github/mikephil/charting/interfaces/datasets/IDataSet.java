/*
 * Stand-in for MPAndroidChart's IDataSet interface (the library is not available here): only the
 * members the app and the chart stand-in use to read and change a series' entries.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    boolean addEntry(T e);

    void clear();

    String getLabel();
}
