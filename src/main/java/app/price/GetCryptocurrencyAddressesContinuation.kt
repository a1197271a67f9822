/*
 * Searches addresses for a symbol on a chain and suspends on await until the list of
 * CryptocurrencyAddress arrives.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

suspend fun SessionApiResult.getCryptocurrencyAddresses(symbol: String, chain: String):List<CryptocurrencyAddress> =
    apiService.searchCryptocurrencyAddresses(
            userSettings.token ?: "",
            symbol,
            "",
            chain,
    ).await()
