/*
 * Cancel button handler for TimePickerDialog: it tells the dialog's listener, if one is set, that
 * the pick was cancelled, then dismisses the dialog.
 */
package app.ui.timepicker;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final TimePickerDialog dialog;

    @Override
    public final void onClick(View view) {
        TimePickerDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onCancel();
        }
        dialog.dismiss();
    }

    public CancelClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }
}
