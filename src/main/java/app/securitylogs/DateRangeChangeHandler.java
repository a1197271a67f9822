/*
 * Receives a chosen start and end calendar and stores both on the fragment. It turns them into a
 * BETWEEN filter string with ISO-formatted bounds, hands that string to a coroutine on the
 * fragment's lifecycle scope, and then redraws the filter views.
 */
package app.securitylogs;

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment;

import app.ui3.DateUtilsKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import java.util.Calendar;
import java.util.Date;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

public final class DateRangeChangeHandler extends Lambda implements Function2 {
    public final SecurityLogsFragment fragment;

    public DateRangeChangeHandler(SecurityLogsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Calendar start = (Calendar) obj;
        Calendar end = (Calendar) obj2;
        this.fragment.startDate = start;
        this.fragment.endDate = end;
        // Filter takes the form BETWEEN(start,end); null clears it
        String dateRangeString = null;
        // Both bounds are needed to build the string; with either one missing the string stays
        // null.
        if (start != null && end != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("BETWEEN(");
            // Each bound goes through its day-boundary helper before its millis are read, so the
            // formatted text reflects the adjusted time.
            DateUtilsKt.setStartOfDay(start);
            sb.append(DateUtilsKt.formatIso(new Date(start.getTimeInMillis())));
            sb.append(',');
            DateUtilsKt.setEndOfDay(end);
            sb.append(DateUtilsKt.formatIso(new Date(end.getTimeInMillis())));
            sb.append(')');
            dateRangeString = sb.toString();
        }
        final String range = dateRangeString;
        // The launch returns at once, so refreshFilterViews below runs without waiting for the
        // coroutine to finish.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> SetOnClickDateCoroutineKt.SetOnClickDateCoroutine(this.fragment, range, cont));
        this.fragment.refreshFilterViews();
        return Unit.INSTANCE;
    }
}
