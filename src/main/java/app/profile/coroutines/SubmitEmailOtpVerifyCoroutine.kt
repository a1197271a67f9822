/*
 * Posts Loading, then posts the outcome of the verification use case's fetchUserById call with the
 * given OTP.
 */
package app.profile.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.presentation.SubmitEmailViewModel

suspend fun SubmitEmailViewModel.SubmitEmailOtpVerifyCoroutine(otp: String) {

    verifyOtpResult.postValue(ApiResult.Loading)
    verifyOtpResult.postValue(verifyUserEmailAddressUseCase.fetchUserById(otp))

}
