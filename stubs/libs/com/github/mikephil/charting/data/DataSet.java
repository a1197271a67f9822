// Stand-in for MPAndroidChart (not served): a labelled list of entries with its colours and flags.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    protected final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int highLightColor;
    private boolean drawValues = true, drawIcons = true;

    /**
     * Copies the entries. MPAndroidChart's DataSet keeps the caller's own list, so later changes
     * to that list show in the chart.
     */
    public DataSet(List<T> entries, String label) { this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries); this.label = label; colors.add(0xFF8CEAFF); }
    public String getLabel() { return label; }
    public List<T> getEntries() { return entries; }
    public int getEntryCount() { return entries.size(); }
    public T getEntryForIndex(int i) { return entries.get(i); }
    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }
    public int getColor() { return colors.get(0); }
    public void setColor(int color) { colors = new ArrayList<>(); colors.add(color); }
    public int getColor(int i) { return colors.get(i % colors.size()); }
    public int getHighLightColor() { return highLightColor; }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
    public boolean isDrawIconsEnabled() { return drawIcons; }
}
