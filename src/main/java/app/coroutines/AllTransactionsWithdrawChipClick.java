/*
 * Handles removal of the withdraw filter chip on the all-transactions screen. It resets the view
 * model's filter, removes the chip from the filters_placeholder group, and starts a coroutine in
 * the fragment's lifecycle scope.
 */
package app.coroutines;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class AllTransactionsWithdrawChipClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment;
    public final android.view.View view;

    public AllTransactionsWithdrawChipClick(io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment fragment, android.view.View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // clearFilter runs synchronously before the chip is removed. WithdrawFilterRemovedCoroutine is
        // launched last, for the fragment. The argument must be the chip.
        View chip = (View) p1;
        // Unlike the crypto and date chip handlers, this clears the filter with a direct call
        // instead of a coroutine launched in the view model's scope.
        fragment.getViewModel().clearFilter();
        ((ChipGroup) view.findViewById(R.id.filters_placeholder)).removeView(chip);
        // launch does not wait for the coroutine, so invoke returns Unit straight away, and the
        // coroutine is cancelled along with the fragment's lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WithdrawFilterRemovedCoroutine(fragment, null));
        return Unit.INSTANCE;
    }
}
