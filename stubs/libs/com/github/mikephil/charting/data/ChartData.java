// Stand-in for MPAndroidChart (not served): the data sets a chart shows and their value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets;
    private ValueFormatter valueFormatter;

    @SafeVarargs
    public ChartData(T... sets) { dataSets = new ArrayList<>(Arrays.asList(sets)); }
    public List<T> getDataSets() { return dataSets; }
    public int getDataSetCount() { return dataSets.size(); }
    public T getDataSetByIndex(int i) { return dataSets.get(i); }
    public int getEntryCount() { int n = 0; for (T s : dataSets) n += s.getEntryCount(); return n; }
    /**
     * Kept on this object only. MPAndroidChart's ChartData instead passes the formatter to each
     * data set and ignores null.
     */
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
}
