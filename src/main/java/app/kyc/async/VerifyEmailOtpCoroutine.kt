package app.kyc.async

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

suspend fun VerifyEmailOtpCoroutine(model: VerificationViewModel, otp: String) {
    // The OTP is passed to fetchUserById, and its result follows Loading.
    model.verifyEmailFlow.emit(ApiResult.Loading)
    model.verifyEmailFlow.emit(
        model.userByIdLoader.fetchUserById(otp)
    )
}
