// Stand-in for MPAndroidChart (not served): an axis's range, labels and lines.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true, drawAxisLine = true;
    private int labelCount = 6;
    private Float axisMinimum, axisMaximum;
    /**
     * Gives null until set in this stub, while MPAndroidChart supplies a default formatter.
     */
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    /**
     * Unclamped here, while MPAndroidChart keeps the count between 2 and 25.
     */
    public void setLabelCount(int count) { labelCount = count; }
    public int getLabelCount() { return labelCount; }
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMaximum() { return axisMaximum == null ? 0f : axisMaximum; }
    public void setAxisMaximum(float max) { axisMaximum = max; }
}
