/*
 * Two-argument callback that applies a chosen hour and minute to the shared delivery Calendar and
 * publishes the result to the receiver-info view model's timestamp. If the delivery day is today
 * and the chosen time is not later than now, it shows a snackbar saying the time has passed and
 * changes nothing.
 */
package app.giftcard.coroutines;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment;

import app.widget.SnackbarHelper;

import app.ui3.DateUtilsKt;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeSelectedCallback extends Lambda implements Function2 {
    public final Calendar deliverDate;
    public final EnterCardReceiverInfoStepFragment fragment;

    public TimeSelectedCallback(Calendar deliverDate, EnterCardReceiverInfoStepFragment fragment) {
        super(2);
        this.deliverDate = deliverDate;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object hour, Object minute) {
        int selectedHour = ((Number) hour).intValue();
        int selectedMinute = ((Number) minute).intValue();
        // now is read once per call; fields 11 and 12 below are Calendar.HOUR_OF_DAY and MINUTE.
        Calendar now = Calendar.getInstance();
        // A time earlier than now on the current day cannot be chosen.
        if ((DateUtilsKt.isToday(this.deliverDate) && selectedHour <= now.get(11) && selectedMinute <= now.get(12))
                || (DateUtilsKt.isToday(this.deliverDate) && selectedHour < now.get(11) && selectedMinute > now.get(12))) {
            // With now at 14:30, the times 14:30 and 13:45 are refused while 14:31 and 15:10 are
            // accepted, so a time in the same minute counts as passed.
            View rootView = this.fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(rootView, "requireView()");
            SnackbarHelper.showSnackbar(rootView, this.fragment.getString(R.string.selected_time_passed));
        } else {
            Calendar deliverDate = this.deliverDate;
            // Only hour and minute are set, so the Calendar keeps its seconds and milliseconds.
            deliverDate.set(Calendar.HOUR_OF_DAY, selectedHour);
            deliverDate.set(Calendar.MINUTE, selectedMinute);
            EnterCardReceiverInfoStepFragment fragment = this.fragment;
            fragment.getViewModel().getTimestamp().setValue(this.deliverDate.getTimeInMillis());
        }

        return Unit.INSTANCE;
    }

}
