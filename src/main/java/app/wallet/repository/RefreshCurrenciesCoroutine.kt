/*
 * Fetches the currency list remotely and, on success, refreshes the local currency and network
 * tables. It returns the same result to the caller. Stored currencies are removed through
 * deleteByNames with the response's symbols and then reinserted. A non-success result is returned
 * with no database change.
 */
package app.wallet.repository

import app.price.currencyListSuspend
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.Currency

class RefreshCurrenciesCoroutine(private val repository: WalletRepository) {

    suspend operator fun invoke(): ApiResult<ArrayList<Currency>> {
        val apiResult = repository.remoteDataSource.parseResult { repository.remoteDataSource.currencyListSuspend() }
        if (apiResult is ApiResult.Success) {
            val currencyList = apiResult.response
            val newItemSymbolList = mutableListOf<String>()

            // Collects only non-null symbols, so a response with symbols BTC, null, ETH gives
            // [BTC, ETH] for the delete.
            for (item in currencyList) {
                item.symbol?.let { newItemSymbolList.add(it) }
            }

            repository.localDataSource.dataSource.getCurrencyDao().deleteByNames(newItemSymbolList)
            for (item in currencyList) {
                // Currencies without a symbol are not stored, but their networks still are
                if (item.symbol != null) {
                    repository.localDataSource.dataSource.getCurrencyDao().insert(item)
                }
                val networks = item.networks
                if (networks != null) {
                    // Networks are added without clearing old ones first.
                    repository.localDataSource.dataSource.getCryptocurrencyNetworkDao().insertAll(networks)
                }
            }
        }
        return apiResult
    }
}
