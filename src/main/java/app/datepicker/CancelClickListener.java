/*
 * Handles the dialog's cancel button: it notifies the listener stored on the config object, if one
 * is set, and then dismisses the dialog.
 */
package app.datepicker;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final PersianDatePickerDialog $config;
    public final AppCompatDialog $dialog;

    public CancelClickListener(PersianDatePickerDialog config, AppCompatDialog dialog) {
        this.$config = config;
        this.$dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after this object is built is still used;
        // a null listener only skips the callback.
        DatePickerCallback datePickerCallback = this.$config.listener;
        if (datePickerCallback != null) {
            datePickerCallback.onDismiss();
        }
        this.$dialog.dismiss();
    }
}
