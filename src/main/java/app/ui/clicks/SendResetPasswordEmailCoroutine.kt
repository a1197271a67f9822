package app.ui.clicks

import app.profile.repository.sendResetPasswordEmailCall
import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordViewModel
import io.nordadex.stadroid.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Posts Loading before the request starts, then the request's result. postValue is used because
 * the final post can run off the main thread.
 */
suspend fun sendResetPasswordEmailCoroutine(
    viewModel: ForgetPasswordViewModel,
    email: String,
    phoneNumber: String,
    captchaResponse: String?,
    captchaProvider: String?
) {
    viewModel.sendResult.postValue(ApiResult.Loading)
    val result = withContext(Dispatchers.IO) {
        sendResetPasswordEmailCall(
            viewModel.sendResetPasswordEmailUseCase.repository,
            email,
            phoneNumber,
            captchaResponse,
            captchaProvider
        )
    }
    viewModel.sendResult.postValue(result)
}
