// Stand-in for MPAndroidChart (not served): a line's entries and how the line is to be drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }
    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true, drawCircleHole = true, drawFilled;
    /**
     * Starts empty. In MPAndroidChart it starts with one circle colour, the same default colour
     * that DataSet's constructor adds.
     */
    private List<Integer> circleColors = new ArrayList<>();
    /**
     * MPAndroidChart starts the fill colour at that same default data colour, not at 0.
     */
    private int fillColor, fillAlpha = 85;
    /**
     * MPAndroidChart defaults these to 2.5 and 8.
     */
    private float lineWidth = 1f, circleRadius = 4f;
    private float[] dash;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }
    public Mode getMode() { return mode; }
    public void setMode(Mode mode) { this.mode = mode; }
    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { dash = new float[]{lineLength, spaceLength, phase}; }
    public boolean isDashedLineEnabled() { return dash != null; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public List<Integer> getCircleColors() { return circleColors; }
    public void setCircleColors(List<Integer> colors) { circleColors = new ArrayList<>(colors); }
    public void setCircleColor(int color) { circleColors = new ArrayList<>(); circleColors.add(color); }
}
