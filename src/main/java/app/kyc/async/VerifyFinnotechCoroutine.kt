/*
 * Sends the Finnotech verification with the national code, phone number, challenge, OTP and
 * current access token, posting Loading and then the result to finnotechResult; the call runs on
 * the settings container's ioDispatcher.
 */
package app.kyc.async

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext
import app.profile.repository.verifyFinnotechVerificationCoroutine

suspend fun VerifyFinnotechCoroutine(
    verificationViewModel: VerificationViewModel,
    nationalCode: String,
    phoneNumber: String,
    challenge: String,
    otp: String
) {
    verificationViewModel.finnotechResult.postValue(ApiResult.Loading)
    // A missing token becomes an empty string.
    val accessToken = verificationViewModel.tokenStore.currentToken() ?: ""
    val repository = verificationViewModel.settingsHolder.container
    verificationViewModel.finnotechResult.postValue(
        withContext(repository.ioDispatcher) {
            repository.verifyFinnotechVerificationCoroutine(accessToken, nationalCode, phoneNumber, challenge, otp)
        }
    )
}
