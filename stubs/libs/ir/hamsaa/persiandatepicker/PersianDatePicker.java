// Stands in for ir.hamsaa.persiandatepicker.PersianDatePicker (persiandatepicker, not served): three
// number wheels (year, month, day) in the Persian calendar; the date on them is the picked date.
package ir.hamsaa.persiandatepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.Date;

public class PersianDatePicker extends LinearLayout {
    public interface OnDateChangedListener {
        void onDateChanged(int newYear, int newMonth, int newDay);
    }

    private final NumberPicker year, month, day;
    private OnDateChangedListener listener;

    public PersianDatePicker(Context context) { this(context, null); }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        day = wheel(context); month = wheel(context); year = wheel(context);
        month.setMinValue(1); month.setMaxValue(12); month.setDisplayedValues(PersianCalendar.MONTHS);
        PersianCalendar now = new PersianCalendar();
        year.setMinValue(now.getPersianYear() - 100); year.setMaxValue(now.getPersianYear() + 10);
        NumberPicker.OnValueChangeListener changed = (p, o, n) -> {
            fixDays();
            if (listener != null) listener.onDateChanged(year.getValue(), month.getValue(), day.getValue());
        };
        year.setOnValueChangedListener(changed); month.setOnValueChangedListener(changed); day.setOnValueChangedListener(changed);
        setDisplayPersianDate(now);
    }

    private NumberPicker wheel(Context context) {
        NumberPicker p = new NumberPicker(context);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private void fixDays() {
        day.setMinValue(1);
        day.setMaxValue(PersianCalendar.monthLength(year.getValue(), month.getValue()));
    }

    public PersianCalendar getDisplayPersianDate() {
        PersianCalendar c = new PersianCalendar();
        c.setPersianDate(year.getValue(), month.getValue(), day.getValue());
        return c;
    }

    public void setDisplayPersianDate(PersianCalendar date) {
        if (date == null) return;
        int y = date.getPersianYear();
        if (y > year.getMaxValue()) year.setMaxValue(y);
        if (y < year.getMinValue()) year.setMinValue(y);
        year.setValue(y); month.setValue(date.getPersianMonth()); fixDays(); day.setValue(date.getPersianDay());
    }

    public void setDisplayDate(Date date) { setDisplayPersianDate(new PersianCalendar(date.getTime())); }

    public void setMaxYear(int maxYear) { year.setMaxValue(maxYear); fixDays(); }

    public void setMinYear(int minYear) { year.setMinValue(minYear); fixDays(); }

    /**
     * The body is empty, so the typeface is ignored and the wheels keep the default font; the
     * library's picker applies the given typeface to its wheels' text.
     */
    public void setTypeFace(Typeface typeface) { }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) { listener = onDateChangedListener; }
}
