/*
 * Sends the rename request and posts its result, paired with the row position, to updateResult.
 */
package addressbook

import io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel

internal suspend fun MyAddressBookSharedViewModel.modifyAddressName(addressModel: ModifyAddressModel) {
    val address = addressModel.address
    val dataSource = addressesUseCase.repository.remoteDataSource
    val result = dataSource.parseResult {
        // A missing token or a null name is sent as an empty string.
        dataSource.apiService.updateCryptocurrencyAddress(dataSource.userSettings.getJwtToken() ?: "", address.id, address.name ?: "")
    }
    updateResult.postValue(Pair(result, addressModel.position))
}
