/*
 * Deletes a saved crypto address by its id with the stored token, discarding the response so
 * callers get Unit.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

suspend fun SessionApiResult.removeCryptoAddressSuspend(
    cryptoCurrencyAddress: CryptocurrencyAddress
) {
    apiService.deleteCryptocurrencyAddress(
        userSettings.token.orEmpty(),
        cryptoCurrencyAddress.id
    )
}
