// Stand-in for MPAndroidChart (not served): a chart view that keeps the data and settings it is handed.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * Draws nothing in this stub, unlike MPAndroidChart, which renders the data or, when there is
 * none, the no-data text.
 */
public abstract class Chart<T extends ChartData<?>> extends FrameLayout {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private String noDataText = "No chart data available.";
    private boolean dragEnabled = true, touchEnabled = true;
    private float extraLeft, extraTop, extraRight, extraBottom;

    public Chart(Context context) { super(context); setWillNotDraw(false); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); setWillNotDraw(false); }

    public T getData() { return data; }
    public void setData(T data) { this.data = data; invalidate(); }
    public void notifyDataSetChanged() { invalidate(); }
    public void clear() { data = null; invalidate(); }
    public boolean isEmpty() { return data == null || data.getEntryCount() <= 0; }
    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public IMarker getMarker() { return marker; }
    public void setMarker(IMarker marker) { this.marker = marker; }
    public String getNoDataText() { return noDataText; }
    public void setNoDataText(String text) { noDataText = text; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    /**
     * Stores raw values here, while MPAndroidChart converts them from dp to pixels, as do its
     * single-side setters.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) { extraLeft = left; extraTop = top; extraRight = right; extraBottom = bottom; }
    public float getExtraLeftOffset() { return extraLeft; }
    public void setExtraLeftOffset(float v) { extraLeft = v; }
    public float getExtraTopOffset() { return extraTop; }
    public void setExtraTopOffset(float v) { extraTop = v; }
    public float getExtraRightOffset() { return extraRight; }
    public void setExtraRightOffset(float v) { extraRight = v; }
    public float getExtraBottomOffset() { return extraBottom; }
    public void setExtraBottomOffset(float v) { extraBottom = v; }
}
