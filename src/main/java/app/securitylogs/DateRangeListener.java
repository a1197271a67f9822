/*
 * Bridges the calendar view's listener to the picker fragment. A picked range is written to the
 * fragment's startDate and endDate, a cancel sets both to null, and a single-date pick changes
 * nothing.
 */
package app.securitylogs;

import com.sardari.daterangepicker.customviews.DateRangeCalendarView;

import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment;

public final class DateRangeListener implements DateRangeCalendarView.CalendarListener {
    public final DateRangePickerFragment fragment;

    public DateRangeListener(DateRangePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        // Both fields are cleared together, so the fragment does not keep one bound of an
        // abandoned range.
        this.fragment.startDate = null;
        this.fragment.endDate = null;
    }

    @Override
    public final void onDateRangeSelected(com.sardari.daterangepicker.utils.PersianCalendar startDate, com.sardari.daterangepicker.utils.PersianCalendar endDate) {
        this.fragment.startDate = startDate;
        this.fragment.endDate = endDate;
    }

    @Override
    public final void onDateSelected(com.sardari.daterangepicker.utils.PersianCalendar start) {

    }
}
