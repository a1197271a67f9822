// Stand-in for MPAndroidChart (not served): a chart with x and y axes, and its zoom and border settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT), axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean doubleTapToZoom = true, drawBorders, scaleX = true, scaleY = true, pinchZoom;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public boolean isDrawBordersEnabled() { return drawBorders; }
    public void setScaleEnabled(boolean enabled) { scaleX = enabled; scaleY = enabled; }
    public boolean isScaleXEnabled() { return scaleX; }
    public boolean isScaleYEnabled() { return scaleY; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public boolean isPinchZoomEnabled() { return pinchZoom; }
}
