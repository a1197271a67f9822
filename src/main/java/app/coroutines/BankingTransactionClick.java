/*
 * Click handler for a banking transaction row: it opens the transaction detail destination,
 * passing the transaction's id and the fiat symbol of its payment method.
 */
package app.coroutines;

import io.nordadex.stadroid.profile.banking.data.model.BankingTransaction;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;

public final class BankingTransactionClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment;

    public BankingTransactionClick(io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The argument must be a BankingTransaction, or the cast throws.
        BankingTransaction transaction = (BankingTransaction) p1;
        androidx.navigation.NavController navController = NavHostFragment.findNavController(fragment);
        String fiatSymbol = transaction.getPaymentMethod().getFiatSymbol();
        long id = transaction.getId();
        // The type is always "transaction", hasFullData is false and no donation is attached; for
        // example, id 12 with symbol EUR navigates with exactly those values.
        navController.navigate(new TransactionDetailNavArgs(id, "transaction", fiatSymbol, false, null));
        return Unit.INSTANCE;
    }
}
