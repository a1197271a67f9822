/*
 * Finds the balance overview whose asset, looked up through the view model's currency use case,
 * carries a given symbol. SourceBalanceSwitchMap uses it to map the view model's balance list to
 * that entry.
 */
package app.currency;

import io.nordadex.stadroid.swap.presentation.SwapViewModel;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.List;
import java.util.ListIterator;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SourceBalanceFinder implements Function {
    public final SwapViewModel viewModel;
    /**
     * The symbol to match. It is set once per finder, so each selected symbol needs its own
     * instance.
     */
    public final String symbol;

    public SourceBalanceFinder(SwapViewModel swapViewModel, String symbol) {
        this.viewModel = swapViewModel;
        this.symbol = symbol;
    }

    /** Returns the last balance in the list whose currency has the wanted symbol, or null. */
    @Override
    public final Object apply(Object o1) {
        SwapViewModel swapViewModel = this.viewModel;
        String symbol = this.symbol;
        List<BalanceOverview> list = (List<BalanceOverview>) o1;
        // Starting the iterator at size() walks the list backwards, so among duplicates the last
        // one is returned. A null list skips the loop and yields null.
        ListIterator<BalanceOverview> listIterator = list == null ? null : list.listIterator(list.size());
        if (listIterator != null) {
            while (listIterator.hasPrevious()) {
                BalanceOverview t = listIterator.previous();
                // The asset name is resolved on every step. An unknown asset gives a null symbol,
                // which matches only a null wanted symbol.
                Currency currency = swapViewModel.useCurrencyUseCase.getCurrency(t.getAssetName());
                String currencySymbol = currency == null ? null : currency.getSymbol();
                if (Intrinsics.areEqual(currencySymbol, symbol)) {
                    return t;
                }
            }
        }
        return null;
    }
}
