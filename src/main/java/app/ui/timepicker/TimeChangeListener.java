/*
 * Keeps TimePickerDialog's hour and minute fields in step with its picker, so the Done handler
 * reports the time last shown.
 */
package app.ui.timepicker;

import android.widget.TimePicker;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final TimePickerDialog dialog;

    @Override
    public final void onTimeChanged(TimePicker picker, int hour, int minute) {
        var dialog = this.dialog;
        dialog.hour = hour;
        dialog.minute = minute;
    }

    public TimeChangeListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }
}
