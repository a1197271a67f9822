/*
 * Click handler for a cryptocurrency transaction row. It turns the transaction's type into the
 * lowercase string that the detail screen expects, then navigates there with the transaction's id
 * and cryptocurrency.
 */
package app.coroutines;

import io.nordadex.stadroid.more.model.CryptocurrencyTransaction;

import kotlin.NoWhenBranchMatchedException;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;

public final class CryptocurrencyTransactionClick extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment;

    public CryptocurrencyTransactionClick(io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override()
    public final java.lang.Object invoke(java.lang.Object p1) {
        // The argument must be a CryptocurrencyTransaction, or the cast throws.
        CryptocurrencyTransaction transaction = (CryptocurrencyTransaction) p1;
        androidx.navigation.NavController navController = NavHostFragment.findNavController(fragment);
        String cryptocurrency = transaction.getCryptocurrency();
        long id = transaction.getId();
        CryptocurrencyTransaction.TransactionType type = transaction.getType();
        String typeName;
        // A null type makes the switch throw a NullPointerException, so a transaction without a
        // type never navigates.
        switch (type) {
            case Deposit:
                typeName = "deposit";
                break;
            case Withdraw:
                typeName = "withdraw";
                break;
            // Any TransactionType constant other than Deposit or Withdraw ends up here and aborts
            // the click with an exception.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // For example, a Withdraw with id 42 and currency BTC navigates with type "withdraw",
        // symbol BTC, hasFullData false and no donation.
        navController.navigate(new TransactionDetailNavArgs(id, typeName, cryptocurrency, false, null));
        return Unit.INSTANCE;
    }
}
