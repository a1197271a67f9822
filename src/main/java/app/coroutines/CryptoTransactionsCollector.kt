package app.coroutines

import l2.l1_2

class CryptoTransactionsCollector(private val adapter: TransactionHistoryAdapter) {
    suspend operator fun invoke(transactionPage: l1_2) {
        // Each collected page goes straight to the adapter given at construction.
        adapter.i(transactionPage) } }
