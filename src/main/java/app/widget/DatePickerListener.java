/*
 * Copies the calendar view's single-date choice into the date picker fragment's selected date and
 * clears it on cancel; range selections are ignored.
 */
package app.widget;

import com.sardari.daterangepicker.customviews.DateRangeCalendarView;

import io.nordadex.stadroid.ui.widget.DatePickerFragment;

public final class DatePickerListener implements DateRangeCalendarView.CalendarListener {
    public final DatePickerFragment datePickerFragment;

    public DatePickerListener(DatePickerFragment datePickerFragment) {
        this.datePickerFragment = datePickerFragment;
    }

    @Override
    public final void onCancel() {
        // Resetting to null means a later read sees no choice instead of a stale date.
        this.datePickerFragment.selectedDate = null;
    }

    @Override
    public final void onDateRangeSelected(com.sardari.daterangepicker.utils.PersianCalendar startDate, com.sardari.daterangepicker.utils.PersianCalendar endDate) {
    }

    @Override
    public final void onDateSelected(com.sardari.daterangepicker.utils.PersianCalendar calendarDate) {
        // Each new selection overwrites the previous one.
        this.datePickerFragment.selectedDate = calendarDate;
    }
}
