/*
 * Passes each emitted page of crypto transactions straight to the adapter's submitData, suspending
 * until that call returns.
 */
package app.coroutines

import androidx.paging.PagingData
import io.nordadex.stadroid.more.model.CryptocurrencyTransaction

class CryptoTransactionsCollector(private val adapter: TransactionHistoryAdapter) {
    suspend operator fun invoke(transactionPage: PagingData<CryptocurrencyTransaction>) {
        adapter.submitData(transactionPage) } }
