/*
 * Posts the result of disabling the second factor with the given OTP and password to
 * disableResult.
 */
package app.secondfactor.coroutines

import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel

suspend fun DisableSecondFactorContinuation(model: SecondFactorViewModel, otp: String, password: String) {
    model.disableResult.postValue(model.secondFactorUseCase.container.disableSecondFactor(otp, password))
}
