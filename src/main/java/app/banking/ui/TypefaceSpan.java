/*
 * Applies one fixed typeface to a text span both when drawing and when measuring, so widths are
 * measured with the same glyphs that are painted.
 */
package app.banking.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

public final class TypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.setTypeface(typeface);
    }


}
