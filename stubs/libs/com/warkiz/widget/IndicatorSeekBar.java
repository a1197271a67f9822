// Stand-in for indicatorseekbar (not served): a seek bar (0..max) that keeps its progress, follows touches
// and reports every change to the app's listener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float min = 0f, max = 100f, progress;
    private int tickCount = 5, thumbColor = 0xFF3D7BF7, tickTextsColor;
    private android.content.res.ColorStateList tickMarksColors;
    private OnSeekChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) { super(context); }
    public IndicatorSeekBar(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnSeekChangeListener(OnSeekChangeListener l) { listener = l; }
    public float getMax() { return max; }
    public void setMax(float max) { this.max = max; setProgress(Math.min(progress, max)); }
    public float getMin() { return min; }
    public int getProgress() { return Math.round(progress); }
    public float getProgressFloat() { return progress; }
    public void setProgress(float value) { update(value, false); }
    public void thumbColor(int color) { thumbColor = color; invalidate(); }
    public void tickMarksColor(android.content.res.ColorStateList colors) { tickMarksColors = colors; invalidate(); }
    public void tickMarksColor(int color) { tickMarksColor(android.content.res.ColorStateList.valueOf(color)); }
    public void tickTextsColor(int color) { tickTextsColor = color; invalidate(); }

    private void update(float value, boolean fromUser) {
        float v = Math.max(min, Math.min(max, value));
        boolean changed = v != progress;
        progress = v;
        invalidate();
        if (changed && listener != null) {
            SeekParams p = new SeekParams(this);
            p.progress = getProgress(); p.progressFloat = progress; p.fromUser = fromUser;
            p.thumbPosition = Math.round((progress - min) / (max - min) * (tickCount - 1));
            listener.onSeeking(p);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        float w = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float value = min + (e.getX() - getPaddingLeft()) / w * (max - min);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: if (listener != null) listener.onStartTrackingTouch(this); update(value, true); return true;
            case MotionEvent.ACTION_MOVE: update(value, true); return true;
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL: update(value, true); if (listener != null) listener.onStopTrackingTouch(this); performClick(); return true;
        }
        return super.onTouchEvent(e);
    }

    @Override public boolean performClick() { return super.performClick(); }

    /** A seek bar's height (thumb and track, 40dp and its padding); the width it is given. */
    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        int h = Math.round(40 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    /**
     * Only a grey track, its coloured filled part and a 12px thumb are drawn. The tick mark and
     * tick text colours are stored but never used, and no indicator bubble appears, unlike the
     * library, which draws tick marks, tick texts and an indicator.
     */
    @Override protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float x = left + (right - left) * (progress - min) / (max - min);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFCCCCCC); canvas.drawLine(left, y, right, y, paint);
        paint.setColor(thumbColor); canvas.drawLine(left, y, x, y, paint); canvas.drawCircle(x, y, 12f, paint);
    }
}
