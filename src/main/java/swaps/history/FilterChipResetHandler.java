/*
 * Chip handler holding the history fragment and its root view. Given the clicked chip, it launches
 * ClearDestCurrencyFilter on the view model's scope, removes that chip from the
 * filters_placeholder ChipGroup, and launches DestCurrencyFilterAction on the fragment's lifecycle
 * scope.
 */
package swaps.history;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;

import io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel;
import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import swap.filter.coroutines.ClearDestCurrencyFilter;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class FilterChipResetHandler extends Lambda implements Function1 {
    public final SwapsHistoryFragment fragment;
    public final View rootView;

    public FilterChipResetHandler(SwapsHistoryFragment swapsHistoryFragment, View view) {
        super(1);
        this.fragment = swapsHistoryFragment;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null View; otherwise the cast or checkNotNullParameter throws
        // before anything is changed.
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        SwapsHistoryFragment swapsHistoryFragment = this.fragment;
        int i = SwapsHistoryFragment.DEFAULT_INDEX;
        SwapHistoryViewModel viewModel = swapsHistoryFragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearDestCurrencyFilter(viewModel, null));
        ((ChipGroup) this.rootView.findViewById(R.id.filters_placeholder)).removeView(view);
        // The two coroutines are launched independently in two scopes and this call returns
        // without waiting, so the clear is not guaranteed to finish before this action runs. This
        // one is cancelled with the fragment's lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> new DestCurrencyFilterAction(this.fragment).invoke(cont));
        return Unit.INSTANCE;
    }
}
