/*
 * TimePicker listener that writes every hour and minute change into two shared IntRef holders, so
 * other code holding those refs can read the value the picker last showed.
 */
package app.giftcard.coroutines;

import android.widget.TimePicker;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class HourMinuteListener implements TimePicker.OnTimeChangedListener {
    public final Ref.IntRef selectedHour;
    public final Ref.IntRef selectedMinute;

    public HourMinuteListener(
            Ref.IntRef selectedHour, Ref.IntRef selectedMinute
    ) {
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;
    }

    @Override
    public final void onTimeChanged(
            TimePicker view, int hourOfDay, int minute
    ) {
        Ref.IntRef selectedHour = this.selectedHour;
        Ref.IntRef selectedMinute = this.selectedMinute;
        int mode = EnterCardReceiverInfoStepFragment.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(selectedHour, "$selectedHour");
        Intrinsics.checkNotNullParameter(selectedMinute, "$selectedMinute");
        // hourOfDay is always in 24-hour form, 0 to 23, whatever display mode the picker uses.
        selectedHour.element = hourOfDay;
        selectedMinute.element = minute;
    }
}
