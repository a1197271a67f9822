// Stand-in for MPAndroidChart (not served): what a chart shows over a touched point.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {
    MPPointF getOffset();
    void refreshContent(Entry e, Highlight highlight);
}
