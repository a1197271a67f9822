/*
 * Verifies an email one-time code through the user-by-id loader's container and emits progress and
 * outcome to verifyEmailFlow.
 */
package app.kyc.async

import app.profile.repository.verifyUserEmailAddressCoroutine
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VerifyEmailOtpCoroutine(model: VerificationViewModel, otp: String) {
    // The OTP is verified on IO, and its result follows Loading.
    model.verifyEmailFlow.emit(ApiResult.Loading)
    // Emission resumes in the caller's context once withContext returns.
    model.verifyEmailFlow.emit(
        withContext(Dispatchers.IO) { model.userByIdLoader.container.verifyUserEmailAddressCoroutine(otp) }
    )
}
