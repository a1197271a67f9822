/*
 * Market statuses observed as LiveData, either all or by currency, or fetched once for the given
 * currencies and saved as a batch.
 */
package app.market.dao

import androidx.lifecycle.LiveData

import io.nordadex.stadroid.market.data.model.MarketStatus



interface MarketStatusDao {
    fun observeMarketStatuses(): LiveData<List<MarketStatus>>
    fun observeMarketStatus(currency: String): LiveData<MarketStatus>
    suspend fun getMarketStatuses(currencies: List<String>): List<MarketStatus>
    suspend fun saveMarketStatuses(balances: List<MarketStatus>)
}
