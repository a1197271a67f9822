/*
 * Prices are read in full, inserted one at a time and removed by symbol.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.Price


interface PriceDao {
    suspend fun getPrices(): List<Price>

    suspend fun insert(price: Price)

    suspend fun deleteBySymbols(symbols: List<String>)
}
