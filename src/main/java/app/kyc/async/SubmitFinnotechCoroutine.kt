package app.kyc.async

import app.profile.repository.SubmitFinnotechVerificationCoroutine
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
    // Loading goes out first, and the verification result is posted after it.
    model.submitFinnotechResult.postValue(ApiResult.Loading)
    model.submitFinnotechResult.postValue(
        model.settingsHolder.container.let { container ->
            withContext(container.dispatcher) {
                // Named arguments keep the four same-typed strings from being swapped.
                SubmitFinnotechVerificationCoroutine(
                    container = container,
                    nationalCode = nationalCode,
                    firstName = firstName,
                    lastName = lastName,
                    birthday = birthday,
                )
            }
        }
    )
}
