/*
 * Posts a Loading Event to tokenResult first, then an Event holding the Google registration result
 * once the use case returns.
 */
package app.authentication.register

import app.ui.Event
import io.nordadex.stadroid.authentication.register.RegisterWithGoogleViewModel
import io.nordadex.stadroid.data.ApiResult

internal suspend fun RegisterWithGoogleViewModel.registerWithGoogleCoroutine(googleToken: String, password: String, referralCode: String?) {
    tokenResult.postValue(Event(ApiResult.Loading))
    tokenResult.postValue(Event(registerWithGoogleUseCase(googleToken, password, referralCode)))
}
