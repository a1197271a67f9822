/*
 * Zero-argument factory that builds a PageKeyedSwapsDataSource from fixed filter values: the
 * source and destination currency symbols, the date range, and the view model's
 * swapTransactionListUseCase.
 */
package swaps.history;

import io.nordadex.stadroid.more.history.swaps.SwapHistoryViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SwapSourceFactory extends Lambda implements Function0 {
    public final String sourceCurrencySymbol;
    public final String destCurrencySymbol;
    public final String dateRange;
    public final SwapHistoryViewModel viewModel;

    public SwapSourceFactory(String sourceCurrencySymbol, String destCurrencySymbol, String dateRange, SwapHistoryViewModel swapHistoryViewModel) {
        super(0);
        this.sourceCurrencySymbol = sourceCurrencySymbol;
        this.destCurrencySymbol = destCurrencySymbol;
        this.dateRange = dateRange;
        this.viewModel = swapHistoryViewModel;
    }

    @Override
    public final Object invoke() {
        // Each call makes a new data source from the same captured filters, so changed filters
        // need a new factory. The use case is read from the view model on every call.
        return new PageKeyedSwapsDataSource(this.sourceCurrencySymbol, this.destCurrencySymbol, this.dateRange, this.viewModel.swapTransactionListUseCase);
    }
}
