// Stand-in for MPAndroidChart (not served): settings shared by a chart's description, legend and axes.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    private Typeface typeface;
    private int textColor = 0xFF000000;
    private float xOffset = 5f, yOffset = 5f, textSize = 10f;
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface tf) { typeface = tf; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    public float getXOffset() { return xOffset; }
    public void setXOffset(float x) { xOffset = x; }
    public float getYOffset() { return yOffset; }
    public void setYOffset(float y) { yOffset = y; }
    public float getTextSize() { return textSize; }
    /**
     * Stores the size as given, while MPAndroidChart clamps it to between 6 and 24 and converts dp
     * to pixels.
     */
    public void setTextSize(float size) { textSize = size; }
}
