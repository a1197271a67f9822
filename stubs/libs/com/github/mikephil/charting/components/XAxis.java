// Stand-in for MPAndroidChart (not served): the horizontal axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }
    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;
    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition pos) { position = pos; }
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }
}
