package app.filter;

import com.sardari.daterangepicker.utils.PersianCalendar;
import kotlin.jvm.functions.Function2;
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment;
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment;
import kotlin.jvm.internal.Lambda;
import lifecyclescope.LifecycleScopes;
import kotlin.Unit;

/**
 * Adapts a two-argument date callback into a coroutine that applies the start and end dates to the
 * gift card filter sheet.
 */
public final class DateRangeChangeHandler extends Lambda implements Function2 {
    public final DateRangePickerFragment fragment;
    public final GiftCardFilterBottomSheetFragment giftCardFragment;

    @Override
    public final Object invoke(Object first, Object second) {
        // Both arguments must be PersianCalendar or null; any other type fails here with
        // ClassCastException.
        PersianCalendar startDate = (PersianCalendar) first;
        PersianCalendar endDate = (PersianCalendar) second;
        // Runs in the picker fragment's lifecycle scope, so ending that fragment's lifecycle
        // cancels the work even though it targets the gift card sheet.
        LifecycleScopes.scopeOf(fragment).launch(new SetDateRangeCoroutine(this.giftCardFragment, startDate, endDate, null));
        return Unit.INSTANCE;
    }

    public DateRangeChangeHandler(DateRangePickerFragment fragment, GiftCardFilterBottomSheetFragment giftCardFragment) {
        super(2);
        this.fragment = fragment;
        this.giftCardFragment = giftCardFragment;
    }
}
