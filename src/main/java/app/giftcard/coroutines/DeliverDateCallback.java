/*
 * Applies a date picked in a Persian-calendar picker to a shared Calendar, then publishes that
 * Calendar as epoch milliseconds to the receiver-info view model's timestamp.
 */
package app.giftcard.coroutines;

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment;

import app.ui3.DateUtilsKt;

import com.sardari.daterangepicker.utils.PersianCalendar;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeliverDateCallback extends Lambda implements Function1 {
    public final Calendar deliverDate;
    public final EnterCardReceiverInfoStepFragment fragment;

    public DeliverDateCallback(Calendar deliverDate, EnterCardReceiverInfoStepFragment fragment) {
        super(1);
        this.deliverDate = deliverDate;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        PersianCalendar calendarDate = (PersianCalendar) o;
        // A null pick leaves both the Calendar and the timestamp untouched.
        if (calendarDate != null) {
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so only the day is
            // taken from the pick; the time of day is set by the branch below.
            this.deliverDate.set(1, calendarDate.get(1));
            this.deliverDate.set(2, calendarDate.get(2));
            this.deliverDate.set(5, calendarDate.get(5));
            Calendar selectedDate = this.deliverDate;
            Intrinsics.checkNotNullExpressionValue(selectedDate, "deliverDate");
            // For today, the time becomes the current time plus one hour: picking today at
            // 14:20:05 gives 15:20:05. At 23:30, add rolls the date over to 00:30 on the next day.
            if (DateUtilsKt.isToday(selectedDate)) {
                Calendar deliverDate = this.deliverDate;
                Intrinsics.checkNotNullExpressionValue(deliverDate, "deliverDate");
                Calendar now = Calendar.getInstance();
                deliverDate.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY));
                deliverDate.set(Calendar.MINUTE, now.get(Calendar.MINUTE));
                deliverDate.set(Calendar.SECOND, now.get(Calendar.SECOND));
                deliverDate.set(Calendar.MILLISECOND, now.get(Calendar.MILLISECOND));
                this.deliverDate.add(11, 1);
            } else {
                Calendar deliverDate = this.deliverDate;
                Intrinsics.checkNotNullExpressionValue(deliverDate, "deliverDate");
                // Any other day goes through DateUtilsKt.setStartOfDay instead of taking the
                // current time.
                DateUtilsKt.setStartOfDay(deliverDate);
            }

            EnterCardReceiverInfoStepFragment fragment = this.fragment;
            // deliverDate is changed in place, so every other holder of the same Calendar sees the
            // new values too.
            fragment.getViewModel().getTimestamp().setValue(this.deliverDate.getTimeInMillis());
        }
        return Unit.INSTANCE;
    }
}
