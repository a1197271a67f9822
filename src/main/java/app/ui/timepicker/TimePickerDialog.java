/*
 * Bottom-anchored, full-width dialog holding a TimePicker under a header with a title, Done and
 * Cancel. A TimeChangeListener copies picker changes into the hour and minute fields. Done passes
 * those fields to the Listener's onConfirm and Cancel calls onCancel, and each then dismisses the
 * dialog.
 */
package app.ui.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.TimePicker;

import com.exbito.app.R;

import java.util.Calendar;

public final class TimePickerDialog extends Dialog {
    public Listener listener;

    public String title;

    /**
     * Filled by showAtCurrentTime and by the picker listener; it stays 0 if the dialog is shown
     * with plain show() and the picker never moves.
     */
    public int hour;

    public int minute;

    public TextView doneView;

    public TextView cancelView;

    public TextView titleView;

    public TimePickerDialog(Context context, String title, Listener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        setContentView(R.layout.dialog_time_picker);
        this.titleView = (TextView) findViewById(R.id.tvHeaderTitle);
        this.doneView = (TextView) findViewById(R.id.tvHeaderDone);
        this.cancelView = (TextView) findViewById(R.id.tvHeaderCancel);
        ((TimePicker) findViewById(R.id.timePicker)).setOnTimeChangedListener(new TimeChangeListener(this));
        this.titleView.setText(this.title);
        cancelView.setOnClickListener(new CancelClickListener(this));
        doneView.setOnClickListener(new DoneClickListener(this));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // only as tall as its content.
        layoutParams.width = -1;
        layoutParams.height = -2;
        window.setAttributes(layoutParams);
    }

    public final void showAtCurrentTime() {
        // The fields are filled before showing so that Done, pressed without touching the picker,
        // still reports the shown time; fields 11 and 12 are HOUR_OF_DAY and MINUTE.
        Calendar instance = Calendar.getInstance();
        this.hour = instance.get(11);
        Calendar instance2 = Calendar.getInstance();
        this.minute = instance2.get(12);
        TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker);
        timePicker.setCurrentHour(instance.get(11));
        timePicker.setCurrentMinute(instance2.get(12));
        show();
    }

    public interface Listener {
        void onConfirm(int hour, int minute);

        void onCancel();
    }
}
