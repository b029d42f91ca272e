/*
 * Stand-in for MPAndroidChart's OnChartValueSelectedListener (the library is not available
 * here): told when a chart point is selected, or when the selection finds no point.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
