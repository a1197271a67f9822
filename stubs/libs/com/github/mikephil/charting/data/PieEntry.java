// Stand-in for MPAndroidChart (not served): a pie slice, value and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;
    public PieEntry(float value) { this(value, null); }
    public PieEntry(float value, String label) { super(0f, value); this.label = label; }
    public float getValue() { return getY(); }
    public String getLabel() { return label; }
}
