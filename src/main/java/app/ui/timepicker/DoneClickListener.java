/*
 * Done button handler that reports the dialog's stored hour and minute to its listener, when one
 * is set, and dismisses the dialog either way.
 */
package app.ui.timepicker;

import android.view.View;

public final class DoneClickListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    @Override
    public final void onClick(View view) {
        var dialog = this.dialog;
        TimePickerDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm(dialog.hour, dialog.minute);
        }
        dialog.dismiss();
    }

    public DoneClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }
}
