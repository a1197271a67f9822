/*
 * Saves a crypto address through the API with the stored token. A missing name or symbol is sent
 * as an empty string, while chain and tag pass through unchanged.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

suspend fun SessionApiResult.saveCryptoAddressSuspend(
    cryptoCurrencyAddress: CryptocurrencyAddress
) =
    apiService.createCryptocurrencyAddress(
        userSettings.token.orEmpty(),
        cryptoCurrencyAddress.address,
        cryptoCurrencyAddress.name.orEmpty(),
        cryptoCurrencyAddress.cryptocurrencySymbol.orEmpty(),
        cryptoCurrencyAddress.chain,
        cryptoCurrencyAddress.tag
    )
