// Stands in for the date-change listener inside persiandatepicker's PersianDatePickerDialog (not served),
// which the app names ir.hamsaa.persiandatepicker.a_2: it keeps the dialog's picked date (h) in step with
// the wheels and rewrites the title.
package ir.hamsaa.persiandatepicker;

import android.widget.TextView;

public final class a_2 implements PersianDatePicker.OnDateChangedListener {
    private final PersianDatePickerDialog dialog;
    private final TextView dateText;

    public a_2(PersianDatePickerDialog dialog, TextView dateText) {
        this.dialog = dialog;
        this.dateText = dateText;
    }

    @Override
    public void onDateChanged(int newYear, int newMonth, int newDay) {
        dialog.h.setPersianDate(newYear, newMonth, newDay);
        dialog.a(dateText);
    }
}
