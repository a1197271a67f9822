/*
 * Checks a phone number with its OTP: it posts Loading to phoneResult, runs
 * verifyEvidenceIrVerification on the container's ioDispatcher, and then posts the result.
 */
package app.kyc.async

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext
import app.profile.repository.verifyEvidenceIrVerification

suspend fun VerifyEvidenceIrPhoneCoroutine(
    verificationViewModel: VerificationViewModel,
    phone: String,
    otp: String
) {
    verificationViewModel.phoneResult.postValue(ApiResult.Loading)
    val repository = verificationViewModel.notificationHolder.container
    // Because both updates use postValue, a fast result can replace Loading before observers see
    // it.
    verificationViewModel.phoneResult.postValue(
        withContext(repository.ioDispatcher) { repository.verifyEvidenceIrVerification(phone, otp) }
    )
}
