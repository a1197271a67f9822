package app.widget;

import com.sardari.daterangepicker.customviews.DateRangeCalendarView;

import io.nordadex.stadroid.ui.widget.DatePickerFragment;

public final class DatePickerListener implements DateRangeCalendarView.b_2 {
    public final DatePickerFragment datePickerFragment;

    public DatePickerListener(DatePickerFragment datePickerFragment) {
        this.datePickerFragment = datePickerFragment;
    }

    @Override
    public final void a() {
        // Clears the stored choice, so selectedDate stays null until a single date is picked
        // again.
        this.datePickerFragment.selectedDate = null;
    }

    @Override
    public final void b(hl.b_2 startDate, hl.b_2 endDate) {
    }

    @Override
    public final void c(hl.b_2 calendarDate) {
        this.datePickerFragment.selectedDate = calendarDate;
    }
}
