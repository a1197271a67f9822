// Stand-in for MPAndroidChart (not served): a pie chart and its hole and label settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private int holeColor = 0xFFFFFFFF;
    private boolean drawEntryLabels = true, drawSlicesUnderHole, drawHole = true;
    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setHoleColor(int color) { holeColor = color; }
    public int getHoleColor() { return holeColor; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setDrawSlicesUnderHole(boolean enabled) { drawSlicesUnderHole = enabled; }
    public boolean isDrawSlicesUnderHoleEnabled() { return drawSlicesUnderHole; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
}
