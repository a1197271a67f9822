package app.ui.observers

import app.ui.Event
import io.nordadex.stadroid.authentication.login.LoginViewModel
import io.nordadex.stadroid.data.ApiResult

class GetGoogleUserStatusCoroutine(
    private val viewModel: LoginViewModel,
    private val googleToken: String,
) {

    suspend fun run() {
        // Loading is posted before the suspending lookup, and the lookup's result then replaces
        // it.
        viewModel.googleVerificationStatus.postValue(Event(ApiResult.Loading))
        viewModel.googleVerificationStatus.postValue(Event(viewModel.googleActionsUseCase.getGoogleUserStatus(googleToken)))
    }
}
