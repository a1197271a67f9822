// Stands in for com.sardari.daterangepicker.customviews.DateRangeCalendarView (sardari daterangepicker,
// not served): a Persian month grid (header id rlHeaderCalendar with month arrows) where the user taps a
// day, or a first and a last day in Range mode; the picked dates go to the CalendarListener (onCancel: an
// earlier pick was dropped, onDateRangeSelected, onDateSelected: a (first) day was picked). build() draws.
package com.sardari.daterangepicker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.exbito.app.R;
import com.sardari.daterangepicker.utils.PersianCalendar;

import java.util.Calendar;

public class DateRangeCalendarView extends LinearLayout {
    public interface CalendarListener {
        void onCancel();

        void onDateRangeSelected(PersianCalendar startDate, PersianCalendar endDate);

        void onDateSelected(PersianCalendar startDate);
    }

    public enum SelectionMode {
        Single(1), Range(2);
        private final int value;

        SelectionMode(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    private PersianCalendar q, r;
    private PersianCalendar current = new PersianCalendar(), minDate, maxDate;
    private int mode = SelectionMode.Range.value;
    private boolean disableDaysAgo;
    private CalendarListener listener;
    private final TextView title;
    private final LinearLayout grid;

    public DateRangeCalendarView(Context context) { this(context, null); }

    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ConstraintLayout header = new ConstraintLayout(context);
        header.setId(R.id.rlHeaderCalendar);
        LinearLayout bar = new LinearLayout(context);
        header.addView(bar, new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(header);
        TextView previous = cell(bar, "‹"), next;
        title = cell(bar, "");
        next = cell(bar, "›");
        previous.setOnClickListener(v -> { current.add(Calendar.DAY_OF_MONTH, -current.getPersianDay()); build(); });
        next.setOnClickListener(v -> { current.add(Calendar.DAY_OF_MONTH, 32 - current.getPersianDay()); build(); });
        LinearLayout week = new LinearLayout(context);
        addView(week);
        for (String d : new String[]{"ش", "ی", "د", "س", "چ", "پ", "ج"}) cell(week, d);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        build();
    }

    private TextView cell(LinearLayout row, String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 16, 0, 16);
        row.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return t;
    }

    private static int key(PersianCalendar c) {
        return c.getPersianYear() * 10000 + c.getPersianMonth() * 100 + c.getPersianDay();
    }

    private boolean enabled(PersianCalendar day) {
        int k = key(day);
        return (minDate == null || k >= key(minDate)) && (maxDate == null || k <= key(maxDate))
                && (!disableDaysAgo || k >= key(new PersianCalendar()));
    }

    private boolean selected(PersianCalendar day) {
        int k = key(day);
        return q != null && (k == key(q) || (r != null && k >= key(q) && k <= key(r)));
    }

    private void pick(PersianCalendar day) {
        if (mode == SelectionMode.Single.value || q == null || r != null || key(day) < key(q)) {
            if (q != null && listener != null) listener.onCancel();
            q = day;
            r = null;
            if (listener != null) listener.onDateSelected(day);
        } else {
            day.set(Calendar.HOUR_OF_DAY, 23); day.set(Calendar.MINUTE, 59); day.set(Calendar.SECOND, 59);
            r = day;
            if (listener != null) listener.onDateRangeSelected(q, r);
        }
        build();
    }

    public void build() {
        grid.removeAllViews();
        int y = current.getPersianYear(), m = current.getPersianMonth(), length = PersianCalendar.monthLength(y, m);
        title.setText(PersianCalendar.MONTHS[m - 1] + " " + y);
        PersianCalendar first = new PersianCalendar();
        first.setPersianDate(y, m, 1);
        for (int field : new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) first.set(field, 0);
        int offset = first.get(Calendar.DAY_OF_WEEK) % 7;
        LinearLayout row = null;
        for (int i = 0; i < (offset + length + 6) / 7 * 7; i++) {
            if (i % 7 == 0) { row = new LinearLayout(getContext()); grid.addView(row); }
            TextView t = cell(row, "");
            int d = i - offset + 1;
            if (d < 1 || d > length) continue;
            PersianCalendar day = new PersianCalendar(first.getTimeInMillis());
            day.add(Calendar.DAY_OF_MONTH, d - 1);
            t.setText(String.valueOf(d));
            boolean on = enabled(day);
            t.setAlpha(on ? 1f : 0.3f);
            if (selected(day)) t.setBackgroundColor(0x553F51B5);
            if (on) t.setOnClickListener(v -> pick(day));
        }
    }

    public void setSelectedDateRange(PersianCalendar startDate, PersianCalendar endDate) {
        q = startDate;
        r = endDate;
        build();
    }

    public PersianCalendar getFirstDate() { return q; }

    public PersianCalendar getSecondDate() { return r; }

    public void setCalendarListener(CalendarListener calendarListener) { listener = calendarListener; }

    public void setSelectionMode(int selectionMode) { mode = selectionMode; }

    public void setDisableDaysAgo(boolean disable) { disableDaysAgo = disable; build(); }

    public PersianCalendar getMaxDate() { return maxDate; }

    public void setMaxDate(PersianCalendar date) { maxDate = date; build(); }

    public PersianCalendar getMinDate() { return minDate; }

    public void setMinDate(PersianCalendar date) { minDate = date; build(); }

    public PersianCalendar getCurrentDate() { return current; }

    public void setCurrentDate(PersianCalendar date) {
        current = new PersianCalendar(date.getTimeInMillis());
        build();
    }
}
