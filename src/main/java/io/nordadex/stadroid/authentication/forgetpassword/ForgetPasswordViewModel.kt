/*
 * Holds the forgot-password screen's state as LiveData: the send result the fragment watches for
 * success, and whether the captcha is solved. It has no logic of its own.
 */
package io.nordadex.stadroid.authentication.forgetpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.usecase.SignInUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.util.UserSettings

/** Forgot password: app/ui/clicks/SendResetPasswordEmailCoroutine posts the SCHEDULE result here. */
class ForgetPasswordViewModel(
    val sendResetPasswordEmailUseCase: SignInUseCase,
    val userSettings: UserSettings
) : ViewModel() {
    val sendResult = MutableLiveData<ApiResult<Unit>>()
    @JvmField
    val isCaptchaSolved = MutableLiveData<Boolean>()
}
