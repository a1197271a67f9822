package app.balance

import io.nordadex.stadroid.wallet.data.model.Transaction
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

import androidx.paging.PagingData

/**
 * Throws NullPointerException while transactionAdapter is null, so the adapter must exist before
 * collecting.
 */
suspend fun BalanceDetailFragment.collectTransactions(it: PagingData<Transaction>) {
    // hands the collected page data to the list adapter
    transactionAdapter!!.i(it)
}
