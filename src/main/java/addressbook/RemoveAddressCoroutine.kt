/*
 * Sends a delete request for the address and posts the outcome to deleteResult, paired with the
 * row position.
 */
package addressbook

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.addressbook.MyAddressBookSharedViewModel
import io.nordadex.stadroid.profile.data.model.ModifyAddressModel

internal suspend fun MyAddressBookSharedViewModel.removeAddress(modifyAddressModel: ModifyAddressModel) {
    val address = modifyAddressModel.address
    val dataSource = addressesUseCase.repository.remoteDataSource
    val result = dataSource.parseResult {
        dataSource.apiService.deleteCryptocurrencyAddress(dataSource.userSettings.getJwtToken() ?: "", address.id)
    }
    // On success the deleted address is posted instead of the response body, and HTTP and network
    // errors are rewrapped with their exception. Any other result kind posts nothing.
    when (result) {
        is ApiResult.Success -> {
            deleteResult.postValue(Pair(ApiResult.Success(address), modifyAddressModel.position))
        }
        is ApiResult.HttpException -> {
            deleteResult.postValue(
                Pair(
                    ApiResult.HttpException(result.exception), modifyAddressModel.position
                )
            )
        }
        is ApiResult.NetworkException -> {
            deleteResult.postValue(
                Pair(
                    ApiResult.NetworkException(result.exception), modifyAddressModel.position
                )
            )
        }
        else -> {}
    }

}
