// Stand-in for MPAndroidChart (not served): a bar's point.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) { super(x, y); }
}
