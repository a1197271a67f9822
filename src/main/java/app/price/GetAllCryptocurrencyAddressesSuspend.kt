/*
 * Loads every saved cryptocurrency address with the stored token, suspending on await() until the
 * list arrives.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

suspend fun SessionApiResult.getAllCryptocurrencyAddressesSuspend(): List<CryptocurrencyAddress> =
    apiService.getCryptocurrencyAddresses(
        userSettings.token.orEmpty()
    ).await()
