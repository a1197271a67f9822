/*
 * Callback that receives a start and end PersianCalendar from a date range picker and passes them
 * to the TelreNex filter sheet. It defers the work to the picker's lifecycle scope rather than the
 * filter sheet's.
 */
package app.filter2;

import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment;
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment;

import com.sardari.daterangepicker.utils.PersianCalendar;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Two-argument callback receiving start and end PersianCalendar values; 2 is the arity passed to
 * Lambda.
 */
final public class DateRangeSelectionHandler extends Lambda<Unit> implements Function2<PersianCalendar, PersianCalendar, Unit> {

    final public DateRangePickerFragment rangePicker;

    final public TelreNexFilterBottomSheetFragment filterFragment;

    public DateRangeSelectionHandler(DateRangePickerFragment picker, TelreNexFilterBottomSheetFragment fragment) {
        super(2);
        rangePicker = picker;
        filterFragment = fragment;
    }

    @Override
    public Unit invoke(PersianCalendar startDate, PersianCalendar endDate) {
        // Queued with launchWhenStarted on rangePicker, so it waits until the picker is started.
        // ShowDateRangeSelection then receives the filter fragment and both dates.
        LifecycleOwnerKt.getLifecycleScope(rangePicker).launchWhenStarted((scope, cont) -> new ShowDateRangeSelection(filterFragment, startDate, endDate).show(cont));
        return Unit.INSTANCE;
    }

}
