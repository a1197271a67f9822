package app.coroutines

import io.nordadex.stadroid.more.history.transactions.WithdrawDepositTransactionsFragment
import l2.l1_2

class BankingTransactionsCollector(private val fragment: WithdrawDepositTransactionsFragment) {
    suspend operator fun invoke(transactionPage: l1_2) {
        // The !! throws if the fragment's adapter is null when a page arrives.
        fragment.adapter!!.i(transactionPage) } }
