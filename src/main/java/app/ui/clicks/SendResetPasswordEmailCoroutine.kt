/*
 * Sends a reset-password request and reports it through the view model's sendResult, first Loading
 * and then the call's result. The request runs on the IO dispatcher, and postValue lets both
 * updates be posted from whichever thread is current. The class wraps the function as a suspend
 * lambda so a launcher can run it with these arguments.
 */
package app.ui.clicks

import app.profile.repository.sendResetPasswordEmailCall
import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordViewModel
import io.nordadex.stadroid.data.ApiResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun sendResetPasswordEmailCoroutine(
    viewModel: ForgetPasswordViewModel,
    email: String?,
    phoneNumber: String?,
    captchaResponse: String?,
    captchaProvider: String?
) {
    // Loading is posted before the request starts, so observers can show progress during the IO
    // call.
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
    // The result is posted as the call returns it, with no mapping in between.
    viewModel.sendResult.postValue(result)
}

/** The request as ClickHandler (case 0) launches it on the view model's scope. */
class SendResetPasswordEmailCoroutine(
    private val viewModel: ForgetPasswordViewModel, private val email: String?, private val phoneNumber: String?,
    private val captchaResponse: String?, private val captchaProvider: String?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        sendResetPasswordEmailCoroutine(viewModel, email, phoneNumber, captchaResponse, captchaProvider)
}
