/* Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets): the type of the data sets a
 * LineData holds; LineDataSet is the one implementation. */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
