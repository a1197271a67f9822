package app.datepicker;

import android.view.View;

import f.o_2;

import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

public final class CancelClickListener implements View.OnClickListener {
    public final PersianDatePickerDialog $config;
    public final o_2 $dialog;

    public CancelClickListener(PersianDatePickerDialog config, o_2 dialog) {
        this.$config = config;
        this.$dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback is optional; the dialog is dismissed whether or not one is set.
        DatePickerCallback datePickerCallback = this.$config.d;
        if (datePickerCallback != null) {
            datePickerCallback.onDismiss();
        }
        this.$dialog.dismiss();
    }
}
