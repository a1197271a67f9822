// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): a chart point, x and y.
package com.github.mikephil.charting.data;

public class Entry {
    private float x, y;
    public Entry(float x, float y) { this.x = x; this.y = y; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
}
