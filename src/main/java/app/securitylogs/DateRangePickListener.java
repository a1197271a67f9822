/*
 * Adapts the Material date picker's confirm button to a two-argument callback. The selection
 * arrives as a pair of epoch-millisecond values, each value is wrapped in a PersianCalendar, and
 * the callback receives start and end in that order.
 */
package app.securitylogs;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class DateRangePickListener implements MaterialPickerOnPositiveButtonClickListener {
    public final kotlin.jvm.functions.Function2 onDateRangeSelected;

    public DateRangePickListener(kotlin.jvm.functions.Function2 function2) {
        this.onDateRangeSelected = function2;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        kotlin.jvm.functions.Function2 onDateRangeSelected = this.onDateRangeSelected;
        androidx.core.util.Pair selection = (androidx.core.util.Pair) obj;
        // These checks throw if the callback or either end of the selection is null, so a
        // selection with a missing bound fails here before the callback runs.
        Intrinsics.checkNotNullParameter(onDateRangeSelected, "$onDateRangeSelected");
        Object first = selection.first;
        Intrinsics.checkNotNullExpressionValue(first, "it.first");
        long startMillis = ((Number) first).longValue();
        com.sardari.daterangepicker.utils.PersianCalendar start = new com.sardari.daterangepicker.utils.PersianCalendar(startMillis);
        Object second = selection.second;
        Intrinsics.checkNotNullExpressionValue(second, "it.second");
        long endMillis = ((Number) second).longValue();
        onDateRangeSelected.invoke(start, new com.sardari.daterangepicker.utils.PersianCalendar(endMillis));
    }
}
