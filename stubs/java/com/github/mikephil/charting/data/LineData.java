/* Stand-in for MPAndroidChart (com.github.mikephil.charting.data): the data sets of a line chart and their
 * value ranges. notifyDataChanged() recomputes the ranges after the entries changed. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;
    private float xMin, xMax;
    /** Per axis (LEFT, RIGHT); NaN while no entry is on that axis. */
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void notifyDataChanged() {
        xMin = Float.NaN;
        xMax = Float.NaN;
        yMin[0] = yMin[1] = yMax[0] = yMax[1] = Float.NaN;
        for (ILineDataSet s : dataSets) {
            // Throws ClassCastException for any set that is not a LineDataSet; MPAndroidChart
            // reads the bounds through the set interface.
            LineDataSet set = (LineDataSet) s;
            int axis = set.getAxisDependency().ordinal();
            for (Entry e : set.getValues()) {
                xMin = min(xMin, e.getX());
                xMax = max(xMax, e.getX());
                yMin[axis] = min(yMin[axis], e.getY());
                yMax[axis] = max(yMax[axis], e.getY());
            }
        }
    }

    private static float min(float a, float b) {
        return Float.isNaN(a) || b < a ? b : a;
    }

    private static float max(float a, float b) {
        return Float.isNaN(a) || b > a ? b : a;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /**
     * NaN for an axis without entries; MPAndroidChart returns the other axis's minimum instead.
     */
    public float getYMin(YAxis.AxisDependency axis) {
        return yMin[axis.ordinal()];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return yMax[axis.ordinal()];
    }
}
