/*
 * Receives the two chosen PersianCalendar ends of a range. In the DateRangePickerFragment's
 * lifecycle scope, once it is started, it passes them with the filter fragment to
 * DateRangeStateUpdater.update. invoke returns Unit at once and does not wait for that update.
 */
package history.filter;

import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment;
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.sardari.daterangepicker.utils.PersianCalendar;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Two-argument function that casts both values to PersianCalendar and passes them to
 * ApplyCalendarRangeTask through the picker's lifecycle scope.
 */
public final class DateRangeSelectionHandler extends Lambda<Unit> implements Function2<PersianCalendar, PersianCalendar, Unit> {
    public final DateRangePickerFragment picker;
    public final TransactionFilterBottomSheetFragment fragment;

    @Override
    public final Unit invoke(PersianCalendar from, PersianCalendar to) {
        // from and to are passed on in the order received, with no check that from is earlier.
        LifecycleOwnerKt.getLifecycleScope(picker).launchWhenStarted((scope, cont) -> { new DateRangeStateUpdater(this.fragment, from, to).update(); return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }

    public DateRangeSelectionHandler(DateRangePickerFragment picker, TransactionFilterBottomSheetFragment fragment) {
        // Arity 2 matches the two calendar arguments of invoke.
        super(2);
        this.picker = picker;
        this.fragment = fragment;
    }
}
