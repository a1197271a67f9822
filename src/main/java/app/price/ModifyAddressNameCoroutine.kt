/*
 * Renames a saved crypto address on the server through the update call, identified by the
 * address's id.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

/**
 * A missing token or name is sent as an empty string instead of failing locally.
 */
suspend fun SessionApiResult.ModifyAddressNameCoroutine(cryptoCurrencyAddress: CryptocurrencyAddress) =
    apiService.updateCryptocurrencyAddress(
        jwtToken = userSettings.token ?: "",
        cryptocurrencyAddressId = cryptoCurrencyAddress.id,
        name = cryptoCurrencyAddress.name ?: ""
    )
