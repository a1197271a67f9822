/*
 * Resets the date picker to today's date when clicked. It then reapplies the configured year
 * bounds, copies the shown date back into the config and refreshes the title on the target view.
 */
package app.datepicker;

import android.view.View;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.PersianDatePicker;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;

import java.util.Date;

public final class ResetDatePickerClickListener implements View.OnClickListener {
    public final PersianDatePickerDialog $config;
    public final PersianDatePicker $picker;
    public final TextView $targetView;

    public ResetDatePickerClickListener(PersianDatePickerDialog config, PersianDatePicker persianDatePicker, TextView textView) {
        this.$config = config;
        this.$picker = persianDatePicker;
        this.$targetView = textView;
    }

    @Override
    public final void onClick(View view) {
        this.$picker.setDisplayDate(new Date());
        // A bound of zero or below counts as unset, so only a positive maxYear or minYear is
        // reapplied after the date change.
        if (this.$config.maxYear > 0) {
            this.$picker.setMaxYear(this.$config.maxYear);
        }
        if (this.$config.minYear > 0) {
            this.$picker.setMinYear(this.$config.minYear);
        }
        this.$config.pickerDate = this.$picker.getDisplayPersianDate();
        // updateTitle runs 100 ms later from the target view's message queue and reads the
        // pickerDate stored on the line above.
        this.$targetView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ResetDatePickerClickListener.this.$config.updateTitle(ResetDatePickerClickListener.this.$targetView);
            }
        }, 100);
    }
}
