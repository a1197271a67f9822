/*
 * Handles the confirm button of a MaterialDatePicker. The selection is cast to an androidx Pair.
 * Then, in the picker's lifecycle scope, the filter fragment and the selection are passed to
 * MaterialRangeStateUpdater.update once the picker is started.
 */
package history.filter;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

public final class DatePickerSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final MaterialDatePicker picker;
    public final TransactionFilterBottomSheetFragment fragment;

    @Override
    public final void onPositiveButtonClick(Object obj) {
        MaterialDatePicker picker = this.picker;
        TransactionFilterBottomSheetFragment fragment = this.fragment;
        // Range pickers deliver a Pair of start and end; any other selection type fails this cast.
        Pair selection = (Pair) obj;
        Intrinsics.checkNotNullParameter(picker, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // launchWhenStarted holds the update until the picker's lifecycle reaches STARTED and
        // drops it if the scope is cancelled first.
        LifecycleOwnerKt.getLifecycleScope(picker).launchWhenStarted((scope, cont) -> { new MaterialRangeStateUpdater(fragment, selection).update(); return Unit.INSTANCE; });
    }

    public DatePickerSelectionListener(MaterialDatePicker picker, TransactionFilterBottomSheetFragment fragment) {
        this.picker = picker;
        this.fragment = fragment;
    }
}
