/*
 * Creates an address on the server and posts Loading, then the parsed result, to
 * singleAddressResult.
 */
package addressbook

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyAddress

internal suspend fun MyAddressBookSharedViewModel.saveCryptocurrencyAddress(cryptoAddress: CryptocurrencyAddress) {
    // Loading is posted first so observers see it before the request finishes.
    singleAddressResult.postValue(ApiResult.Loading)
    val dataSource = addressesUseCase.repository.remoteDataSource
    singleAddressResult.postValue(
        dataSource.parseResult {
            dataSource.apiService.createCryptocurrencyAddress(
                dataSource.userSettings.getJwtToken() ?: "", cryptoAddress.address, cryptoAddress.name.orEmpty(),
                cryptoAddress.cryptocurrencySymbol.orEmpty(), cryptoAddress.chain, cryptoAddress.tag
            )
        }
    )
}
