package app.balance;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import aw.k_2;

import nv.m_2;

import py.b0_2;

import zv.q_2;

/**
 * Opens transaction detail for a tapped balance history row, identified by its symbol, id and
 * type.
 */
public final class BalanceDetailTransactionHandler extends k_2 implements q_2<String, Long, String, m_2> {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailTransactionHandler(BalanceDetailFragment fragment) {
        super(3);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public m_2 e(String symbol, Long id, String transactionType) {
        b0_2.h(symbol, "symbol");
        b0_2.h(transactionType, "transactionType");
        long transactionId;
        String detailType;
        // Swap rows always navigate and keep their own type.
        if (b0_2.b(transactionType, "swap")) {
            // A missing id is sent as -1.
            transactionId = (long)-1;
            if (id != null) {
                transactionId = (long)id;
            }

            a5.a_2.I(this.balanceDetailFragment).r(new ActionBalanceDetailToTransactionDetailFragment(symbol, transactionId, transactionType));
        } else {
            BalanceHistoryAdapter.Companion companion = BalanceHistoryAdapter.companion;
            // Other types navigate only if transactionKeywords contains them. Anything else,
            // "trade" included, does not navigate.
            if (BalanceHistoryAdapter.transactionKeywords.contains(transactionType)) {
                h2.m_2 navController = a5.a_2.I(this.balanceDetailFragment);
                transactionId = (long)-1;
                if (id != null) {
                    transactionId = (long)id;
                }

                // Fiat transactions always open the generic transaction detail.
                if (LogicKt.isFiatSymbol(symbol)) {
                    detailType = "transaction";
                } else {
                    detailType = transactionType;
                }

                navController.r(new ActionBalanceDetailToTransactionDetailFragment(symbol, transactionId, detailType));
            } else {
                b0_2.b(transactionType, "trade");
            }
        }

        return m_2.a;
    }
}
