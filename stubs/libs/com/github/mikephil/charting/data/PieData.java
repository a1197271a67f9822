// Stand-in for MPAndroidChart (not served): a pie chart's data set.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) { super(set); }
    public PieDataSet getDataSet() { return dataSets.get(0); }
}
