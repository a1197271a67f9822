/*
 * Networks are read through suspend calls, as a list per symbol; insertAll is not suspend and runs
 * on its caller's thread.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork



interface CryptocurrencyNetworkDao {

    suspend fun getAll(): List<CryptocurrencyNetwork>

    suspend fun getBySymbol(symbol: String): List<CryptocurrencyNetwork>

    fun insertAll(items: List<CryptocurrencyNetwork>)
}
