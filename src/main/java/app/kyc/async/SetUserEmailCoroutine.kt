/*
 * Emits Loading, then the email-update result, to setEmailFlow, running editUserEmail on the IO
 * dispatcher.
 */
package app.kyc.async

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetUserEmailCoroutine(model: VerificationViewModel, email: String) {
    // Each emit suspends until collectors take it.
    model.setEmailFlow.emit(ApiResult.Loading)
    model.setEmailFlow.emit(
        withContext(Dispatchers.IO) {
            model.walletHolder.editUserEmail(email)
        }
    )
}
