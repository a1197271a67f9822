/*
 * Adapts a two-date callback into work on a fragment's scope: when invoked with a start and end
 * PersianCalendar, it gives launchWhenStarted, on the scope that LifecycleScopes.scopeOf returns
 * for fragment, a block that passes both dates and giftCardFragment to setDateRange.
 */
package app.filter;

import com.sardari.daterangepicker.utils.PersianCalendar;
import kotlin.jvm.functions.Function2;
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment;
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment;
import kotlin.jvm.internal.Lambda;
import lifecyclescope.LifecycleScopes;
import kotlin.Unit;

public final class DateRangeChangeHandler extends Lambda<Unit> implements Function2<PersianCalendar, PersianCalendar, Unit> {
    public final DateRangePickerFragment fragment;
    public final GiftCardFilterBottomSheetFragment giftCardFragment;

    @Override
    public final Unit invoke(PersianCalendar startDate, PersianCalendar endDate) {
        // invoke does not call setDateRange itself; it only hands the block over and then returns
        // Unit.
        LifecycleScopes.scopeOf(fragment).launchWhenStarted((s, cont) -> { SetDateRangeCoroutineKt.setDateRange(this.giftCardFragment, startDate, endDate); return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }

    public DateRangeChangeHandler(DateRangePickerFragment fragment, GiftCardFilterBottomSheetFragment giftCardFragment) {
        // The arity 2 matches the two calendar parameters of Function2.
        super(2);
        this.fragment = fragment;
        this.giftCardFragment = giftCardFragment;
    }
}
