/*
 * Function0 that builds a new PagedBankingTransactionHistoryDataSource on each invoke from a
 * captured type and date range and the view model's banking repository.
 */
package app.coroutines;

import app.banking.history.PagedBankingTransactionHistoryDataSource;

public final class TransactionQueryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction, so every data source built by this factory shares the same type and
     * date range.
     */
    public final java.lang.String type;
    public final java.lang.String dateRange;
    public final io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel viewModel;

    public TransactionQueryFactory(java.lang.String type, java.lang.String dateRange, io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsViewModel viewModel) {
        super(0);
        this.type = type;
        this.dateRange = dateRange;
        this.viewModel = viewModel;
    }

    @Override()
    public final java.lang.Object invoke() {
        // Nothing is cached; each invoke returns a separate instance and reads the repository from
        // the view model at call time.
        return new PagedBankingTransactionHistoryDataSource(type, dateRange, viewModel.bankingRepository);
    }
}
