// Stand-in for MPAndroidChart (not served): a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }
    public enum AxisDependency { LEFT, RIGHT }
    private final AxisDependency dependency;
    private YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /**
     * Only this form exists here; MPAndroidChart also has a no-argument YAxis, which depends on
     * LEFT.
     */
    public YAxis(AxisDependency dependency) { this.dependency = dependency; }
    public AxisDependency getAxisDependency() { return dependency; }
    public YAxisLabelPosition getLabelPosition() { return labelPosition; }
    public void setPosition(YAxisLabelPosition pos) { labelPosition = pos; }
}
