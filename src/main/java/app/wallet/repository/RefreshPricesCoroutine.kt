package app.wallet.repository

import app.price.refreshPrices
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.Price

class RefreshPricesCoroutine(private val walletRepository: WalletRepository) {
    // Returns the fetched prices, or null when the request did not succeed.
    suspend operator fun invoke(): ArrayList<Price>? = with(walletRepository) {
        val result = remoteDataSource.parseResult { remoteDataSource.refreshPrices() }
        if (result !is ApiResult.Success) return null
        val prices = result.response as ArrayList<Price>
        // Stored prices for every fetched symbol are cleared first, so a symbol comes back only
        // through the insert below.
        localDataSource.dataSource.getPriceDao().deleteBySymbols(prices.map { it.currencySymbol })
        prices.forEach {
            // Entries lacking a symbol or ticker are removed from storage but still returned.
            if (it.currencySymbol != null && it.ticker != null)
                localDataSource.dataSource.getPriceDao().insert(it)
        }
        prices
    }

}
