package app.price

import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

/**
 * Sends only the address id and name; a null name becomes an empty string.
 */
suspend fun WalletRemoteDataSource.ModifyAddressNameCoroutine(cryptoCurrencyAddress: CryptocurrencyAddress) =
    apiService.updateCryptocurrencyAddress(
        token = userSettings.accessToken() ?: "",
        id = cryptoCurrencyAddress.id,
        request = cryptoCurrencyAddress.name ?: ""
    )
