/*
 * Draws a filled circular bullet in a paragraph's leading margin and reserves room for the bullet
 * plus a gap. The bullet appears only on the line where the span starts. On hardware-accelerated
 * canvases a circle path centred on the origin is built once, then translated into place on each
 * draw; other canvases draw the circle directly.
 */
package app.ui4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import kotlin.jvm.internal.Intrinsics;

public final class CircleBulletSpan implements LeadingMarginSpan {
    public final int gapWidth;
    public final int color;
    /**
     * Built on the first hardware-accelerated draw and reused after that; it stays null while only
     * software canvases draw.
     */
    public Path circlePath;

    public final int radius;

    public CircleBulletSpan(int radius, int gapWidth, int color) {
        super();
        this.radius = radius;
        this.gapWidth = gapWidth;
        this.color = color;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The margin is the bullet's diameter plus the gap, so radius 4 and gap 10 reserve 18
        // pixels on every line, not just the first.
        return 2 * this.radius + this.gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");

        // Only draw the bullet on the first line of the span
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint bulletPaint = new Paint();
            bulletPaint.setStyle(Paint.Style.FILL);
            bulletPaint.setColor(this.color);
            float centerY;
            if (layout != null) {
                // The circle's centre is one radius above the baseline, so the bullet's bottom
                // rests on the text baseline.
                centerY = (float) layout.getLineBaseline(layout.getLineForOffset(start)) - this.radius;
            } else {
                // Without a layout, the bullet is centred vertically between the line's top and
                // bottom.
                centerY = (top + bottom) / 2.0f;
            }
            // dir is 1 or -1 for the paragraph direction, so the centre sits one radius inward
            // from the margin edge on either side.
            float centerX = (float) (x + dir * this.radius);
            if (canvas.isHardwareAccelerated()) {
                if (this.circlePath == null) {
                    this.circlePath = new Path();
                    this.circlePath.addCircle(0.0f, 0.0f, (float) this.radius, Path.Direction.CW);
                }
                // save and restore keep the translation from affecting later drawing on the same
                // canvas.
                canvas.save();
                canvas.translate(centerX, centerY);
                Path path = this.circlePath;
                Intrinsics.checkNotNull(path);
                canvas.drawPath(path, bulletPaint);
                canvas.restore();
            } else {
                canvas.drawCircle(centerX, centerY, (float) this.radius, bulletPaint);
            }
        }
    }
}
