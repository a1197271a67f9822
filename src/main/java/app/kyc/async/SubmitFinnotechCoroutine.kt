/*
 * Submits national code, names and birthday for Finnotech verification, posting Loading and then
 * the outcome to submitFinnotechResult.
 */
package app.kyc.async

import app.profile.repository.submitFinnotechVerification
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext

suspend fun SubmitFinnotechCoroutine(
    model: VerificationViewModel,
    nationalCode: String,
    firstName: String,
    lastName: String,
    birthday: String,
) {
    // Both updates use postValue, so a fast result can replace Loading before observers see it.
    model.submitFinnotechResult.postValue(ApiResult.Loading)
    model.submitFinnotechResult.postValue(
        model.settingsHolder.container.let { container ->
            withContext(container.ioDispatcher) {
                container.submitFinnotechVerification(
                    nationalCode = nationalCode,
                    firstName = firstName,
                    lastName = lastName,
                    birthday = birthday,
                )
            }
        }
    )
}
