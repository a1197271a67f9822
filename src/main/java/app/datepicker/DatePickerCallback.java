/*
 * Callback pair the date picker dialog's buttons report through: a chosen date or a dismissal.
 */
package app.datepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface DatePickerCallback {
    void onDateSelected(PersianCalendar dateSelection);

    void onDismiss();
}
