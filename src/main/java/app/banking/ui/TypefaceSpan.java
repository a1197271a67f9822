package app.banking.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import py.b0_2;

/**
 * Setting the same typeface for measuring and for drawing keeps measured widths consistent with
 * the drawn text.
 */
public final class TypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        b0_2.h(ds, "ds");
        ds.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        b0_2.h(paint, "paint");
        paint.setTypeface(typeface);
    }


}
