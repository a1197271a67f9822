/*
 * Handles the dialog's confirm button by passing the picker's currently shown Persian date to the
 * config's listener, then dismissing the dialog.
 */
package app.datepicker;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

public final class ConfirmClickListener implements View.OnClickListener {
    public final PersianDatePickerDialog $config;
    public final AppCompatDialog $dialog;
    public final PersianDatePicker $picker;

    public ConfirmClickListener(PersianDatePickerDialog config, PersianDatePicker persianDatePicker, AppCompatDialog dialog) {
        this.$config = config;
        this.$picker = persianDatePicker;
        this.$dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DatePickerCallback datePickerCallback = this.$config.listener;
        if (datePickerCallback != null) {
            // The date is read from the picker at click time, so it reflects the wheels' last
            // position; the dialog is dismissed even when no listener is set.
            datePickerCallback.onDateSelected(this.$picker.getDisplayPersianDate());
        }
        this.$dialog.dismiss();
    }
}
