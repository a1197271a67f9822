/*
 * Function of a symbol, an optional id and a transaction type that decides whether a tapped
 * transaction opens the transaction detail screen. A "swap" type always navigates and passes its
 * type through. Any other type navigates only if it is in
 * BalanceHistoryAdapter.transactionKeywords, and in that case a fiat symbol passes "transaction"
 * as the type. Each navigation goes through the fragment's NavController with
 * ActionBalanceDetailToTransactionDetailFragment.
 */
package app.balance;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;
import androidx.navigation.fragment.NavHostFragment;

public final class BalanceDetailTransactionHandler extends Lambda<Unit> implements Function3<String, Long, String, Unit> {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailTransactionHandler(BalanceDetailFragment fragment) {
        super(3);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public Unit invoke(String symbol, Long id, String transactionType) {
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Intrinsics.checkNotNullParameter(transactionType, "transactionType");
        long transactionId;
        String detailType;
        if (Intrinsics.areEqual(transactionType, "swap")) {
            // A null id becomes -1, so the destination always receives a long; for example,
            // invoke("X", null, "swap") navigates with id -1 and type "swap".
            transactionId = (long)-1;
            if (id != null) {
                transactionId = (long)id;
            }

            NavHostFragment.findNavController(this.balanceDetailFragment).navigate(new ActionBalanceDetailToTransactionDetailFragment(symbol, transactionId, transactionType));
        } else {
            BalanceHistoryAdapter.Companion companion = BalanceHistoryAdapter.companion;
            // Membership in the adapter's keyword set decides whether a non-swap type opens a
            // detail screen at all; a type that is not in the set returns without navigating.
            if (BalanceHistoryAdapter.transactionKeywords.contains(transactionType)) {
                androidx.navigation.NavController navController = NavHostFragment.findNavController(this.balanceDetailFragment);
                transactionId = (long)-1;
                if (id != null) {
                    transactionId = (long)id;
                }

                // Fiat transactions always open the generic transaction detail.
                if (LogicKt.isFiatSymbol(symbol)) {
                    detailType = "transaction";
                } else {
                    // A non-fiat symbol keeps the original type, so a listed type reaches the
                    // destination unchanged.
                    detailType = transactionType;
                }

                navController.navigate(new ActionBalanceDetailToTransactionDetailFragment(symbol, transactionId, detailType));
            } else {
                Intrinsics.areEqual(transactionType, "trade");
            }
        }

        return Unit.INSTANCE;
    }
}
