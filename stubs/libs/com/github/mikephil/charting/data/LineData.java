// Stand-in for MPAndroidChart (not served): a line chart's data sets.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... sets) { super(sets); }
}
