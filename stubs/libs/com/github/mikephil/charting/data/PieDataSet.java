// Stand-in for MPAndroidChart (not served): a pie chart's slices.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> entries) { this(entries, ""); }
    public PieDataSet(List<PieEntry> entries, String label) { super(entries, label); }
}
