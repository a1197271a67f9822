package app.coroutines

import androidx.paging.PagingData

class CryptoTransactionsCollector(private val adapter: TransactionHistoryAdapter) {
    suspend operator fun invoke(transactionPage: PagingData) {
        // Each collected page goes straight to the adapter given at construction.
        adapter.i(transactionPage) } }
