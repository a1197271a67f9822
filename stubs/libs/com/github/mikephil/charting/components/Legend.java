// Stand-in for MPAndroidChart (not served): a chart's legend and its layout settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private LegendForm form = LegendForm.SQUARE;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside;
    private LegendEntry[] custom;
    private float xEntrySpace = 6f;
    public float getXEntrySpace() { return xEntrySpace; }
    /**
     * Stores the space as given, while MPAndroidChart converts it from dp to pixels.
     */
    public void setXEntrySpace(float space) { xEntrySpace = space; }

    public LegendForm getForm() { return form; }
    public void setForm(LegendForm form) { this.form = form; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setOrientation(LegendOrientation o) { orientation = o; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment a) { verticalAlignment = a; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment a) { horizontalAlignment = a; }
    public LegendDirection getDirection() { return direction; }
    public void setDirection(LegendDirection d) { direction = d; }
    public boolean isDrawInsideEnabled() { return drawInside; }
    public void setDrawInside(boolean inside) { drawInside = inside; }
    public LegendEntry[] getCustom() { return custom; }
    public void setCustom(LegendEntry[] entries) { custom = entries; }
    public void resetCustom() { custom = null; }
}
