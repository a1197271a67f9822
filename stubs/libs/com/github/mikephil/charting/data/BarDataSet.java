// Stand-in for MPAndroidChart (not served): a bar chart's entries.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) { super(entries, label); }
}
