/*
 * Reports a password reset to the view model's resetPasswordResult: Loading first, then the reset
 * call's ApiResult, which runs on the IO dispatcher.
 */
package app.authentication.resetpassword

import app.profile.repository.ResetPasswordCall
import io.nordadex.stadroid.authentication.resetpassword.ResetPasswordViewModel
import io.nordadex.stadroid.data.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResetPasswordCoroutine(
    model: ResetPasswordViewModel,
    token: String,
    password: String,
) {
    // postValue is asynchronous, so if both posts land before the main thread runs, observers may
    // see only the final result.
    model.resetPasswordResult.postValue(ApiResult.Loading)
    model.resetPasswordResult.postValue(
        withContext(Dispatchers.IO) {
            ResetPasswordCall(model.holder.container, token, password)
        }
    )
}
