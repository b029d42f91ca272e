/*
 * Stand-in for MPAndroidChart's ILineDataSet interface (the library is not available here): the
 * type of a line series; it adds nothing the app calls beyond IDataSet.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
