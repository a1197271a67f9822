package app.balance

import io.nordadex.stadroid.wallet.data.model.Transaction
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

import l2.l1_2

/**
 * Throws NullPointerException while transactionAdapter is null, so the adapter must exist before
 * collecting.
 */
suspend fun BalanceDetailFragment.collectTransactions(it: l1_2<Transaction>) {
    // hands the collected page data to the list adapter
    transactionAdapter!!.i(it)
}
