// Stand-in for MPAndroidChart (not served): one row of a custom legend.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LegendEntry {
    public String label;
    public Legend.LegendForm form;
    public float formSize, formLineWidth;
    public DashPathEffect formLineDashEffect;
    public int formColor;
    /**
     * Only this form exists here; MPAndroidChart's LegendEntry also has a no-argument constructor.
     */
    public LegendEntry(String label, Legend.LegendForm form, float formSize, float formLineWidth, DashPathEffect formLineDashEffect, int formColor) {
        this.label = label; this.form = form; this.formSize = formSize; this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect; this.formColor = formColor;
    }
}
