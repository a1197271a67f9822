/*
 * Submits an address and postal code through the history holder's container, reporting Loading and
 * then the result on submitAddressResult.
 */
package app.kyc.async

import app.profile.repository.submitUserAddress
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext

suspend fun SubmitUserAddressCoroutine(
    model: VerificationViewModel,
    address: String,
    postalCode: String,
) {
    // Assigning value directly needs the main thread and notifies observers at once; the result
    // below is posted asynchronously.
    model.submitAddressResult.value = ApiResult.Loading
    model.submitAddressResult.postValue(
        model.historyHolder.container.let { container ->
            withContext(container.ioDispatcher) {
                container.submitUserAddress(address, postalCode)
            }
        }
    )
}
