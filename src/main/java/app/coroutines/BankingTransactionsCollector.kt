/*
 * Passes each page of transaction data to the fragment's adapter; throws NullPointerException if
 * the adapter is null.
 */
package app.coroutines

import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment
import androidx.paging.PagingData

class BankingTransactionsCollector(private val fragment: WithdrawDepositTransactionsFragment) {
    suspend operator fun invoke(transactionPage: PagingData<Any>) {
        fragment.adapter!!.i(transactionPage) } }
