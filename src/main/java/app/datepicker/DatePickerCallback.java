package app.datepicker;

import app.date.DateSelection;

/**
 * Confirm passes the displayed date to onDateSelected; cancel calls onDismiss.
 */
public interface DatePickerCallback {
    void onDateSelected(DateSelection dateSelection);

    void onDismiss();
}
