/*
 * Handles the confirm click on a Material date range picker for one of two filter bottom sheets.
 * The selection is cast to a Pair holding the range, and work is scheduled on the picker's own
 * lifecycle scope, so it runs only while the picker is at least started.
 */
package app.filter2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment;
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import app.filter.SetDateRangeFromPickerCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import androidx.core.util.Pair;

/**
 * One listener serves two fragments. A type of 0 treats fragment as
 * TelreNexFilterBottomSheetFragment, and any other value as GiftCardFilterBottomSheetFragment.
 * The fragment must match the type or the cast throws.
 */
public final class DatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    /**
     * Chooses the branch in onPositiveButtonClick and sets how the fragment is cast.
     */
    public final int type;

    public final MaterialDatePicker picker;

    public final BottomSheetDialogFragment fragment;

    public DatePickerListener(MaterialDatePicker materialDatePicker, BottomSheetDialogFragment bottomSheetDialogFragment, int i) {
        this.type = i;
        this.picker = materialDatePicker;
        this.fragment = bottomSheetDialogFragment;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        int i = type;
        if (i == 0) {
            TelreNexFilterBottomSheetFragment filterFragment = (TelreNexFilterBottomSheetFragment) this.fragment;
            MaterialDatePicker datePicker = this.picker;
            // The picker's selection is expected to be a Pair holding the range.
            Pair range = (Pair) selection;
            int flags = TelreNexFilterBottomSheetFragment.DEFAULT_FLAGS;
            // Null checks on the captured picker and fragment; either one being null throws a
            // NullPointerException here.
            Intrinsics.checkNotNullParameter(datePicker, "$this_apply");
            Intrinsics.checkNotNullParameter(filterFragment, "this$0");
            // Runs once the picker's lifecycle is started. It builds a SetDateRangeFromPicker from
            // the fragment and range and calls set with the coroutine continuation.
            LifecycleOwnerKt.getLifecycleScope(datePicker).launchWhenStarted((scope, cont) -> new SetDateRangeFromPicker(filterFragment, range).set(cont));
        } else {
            GiftCardFilterBottomSheetFragment giftCardFragment = (GiftCardFilterBottomSheetFragment) this.fragment;
            MaterialDatePicker datePicker = this.picker;
            Pair range = (Pair) selection;
            Intrinsics.checkNotNullParameter(datePicker, "$this_apply");
            Intrinsics.checkNotNullParameter(giftCardFragment, "this$0");
            // This branch calls the top-level setDateRangeFromPicker for the gift card fragment
            // directly, then returns Unit.
            LifecycleOwnerKt.getLifecycleScope(datePicker).launchWhenStarted((scope, cont) -> { SetDateRangeFromPickerCoroutineKt.setDateRangeFromPicker(giftCardFragment, range); return Unit.INSTANCE; });
        }
    }
}
