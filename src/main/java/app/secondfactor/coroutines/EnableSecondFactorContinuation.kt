/*
 * Posts Loading to enableResult, passes the OTP through toLatinDigits, then posts the container's
 * enableSecondFactor result in its place.
 */
package app.secondfactor.coroutines

import app.banking.ui.toLatinDigits
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel

suspend fun EnableSecondFactorContinuation(model: SecondFactorViewModel, otpStr: String) {
    model.enableResult.postValue(ApiResult.Loading)
    val otp = otpStr.toLatinDigits()

    model.enableResult.postValue(model.secondFactorUseCase.container.enableSecondFactor(otp))
}
