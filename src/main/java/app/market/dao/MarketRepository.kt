/*
 * Market access in two forms: LiveData that observers keep watching, and suspend calls that return
 * a one-time list or change the stored markets.
 */
package app.market.dao

import androidx.lifecycle.LiveData

import io.nordadex.stadroid.market.data.model.Market



interface MarketRepository {
    // Market related methods
    fun observeMarkets(): LiveData<List<Market>>
    fun observeMarket(currency: String): LiveData<Market>
    suspend fun getMarkets(): List<Market>
    suspend fun getMarketsByCodes(codes: List<String>): List<Market>
    suspend fun searchMarkets(query: String): List<Market>
    suspend fun saveMarkets(markets: List<Market>)
    /**
     * The market is picked by its base currency code.
     */
    suspend fun setMarketEnabled(baseCurrencyCode: String, enabled: Boolean)

    suspend fun refreshMarkets()
}
