/*
 * Handles removal of the date-range filter chip on the all-transactions screen. It starts clearing
 * the date filter in the view model's scope, takes the chip out of the filters_placeholder group,
 * and then starts a follow-up coroutine tied to the fragment's lifecycle.
 */
package app.coroutines;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel;

import history.filter.ClearDateRangeFilterCoroutine;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class AllTransactionsDateChipClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment;
    public final android.view.View view;

    public AllTransactionsDateChipClick(io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment, android.view.View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The argument must be the chip View; anything else fails the cast with a
        // ClassCastException before any filter is touched.
        View chip = (View) p1;
        WithdrawDepositTransactionsViewModel model = fragment.getViewModel();
        // This coroutine belongs to the view model's scope, not the fragment's, and launch returns
        // at once, so the chip is removed without waiting for the date range to clear.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> new ClearDateRangeFilterCoroutine(model).run(cont));
        ((ChipGroup) view.findViewById(R.id.filters_placeholder)).removeView(chip);
        // Runs in the fragment's lifecycle scope, so it is cancelled along with that lifecycle
        // rather than the view model.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DateRangeFilterRemovedCoroutine(fragment, null));
        return Unit.INSTANCE;
    }
}
