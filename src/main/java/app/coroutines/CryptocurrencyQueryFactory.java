/*
 * Function0 that builds a new PagedCryptocurrencyHistoryDataSource on each invoke. The filter
 * values are captured at construction, and the two repositories come from the view model.
 */
package app.coroutines;

import app.banking.history.PagedCryptocurrencyHistoryDataSource;

public final class CryptocurrencyQueryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * The symbol, side and date range are fixed when the factory is created, so every data source
     * built by this factory uses the same filter.
     */
    public final java.lang.String symbol;
    public final io.nordadex.stadroid.more.model.CryptocurrencyTransaction.TransactionType transactionSide;
    public final java.lang.String dateRange;
    public final io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel viewModel;

    public CryptocurrencyQueryFactory(java.lang.String symbol, io.nordadex.stadroid.more.model.CryptocurrencyTransaction.TransactionType transactionSide, java.lang.String dateRange, io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel viewModel) {
        super(0);
        this.symbol = symbol;
        this.transactionSide = transactionSide;
        this.dateRange = dateRange;
        this.viewModel = viewModel;
    }

    @Override()
    public final java.lang.Object invoke() {
        // Nothing is cached, so two invokes return two separate instances, and the repositories
        // are read from the view model fields at the moment of the call.
        return new PagedCryptocurrencyHistoryDataSource(symbol, transactionSide, dateRange,
                viewModel.cryptocurrencyRepository, viewModel.currencyRepository);
    }
}
