package app.ui.observers

import io.nordadex.stadroid.authentication.login.LoginViewModel

class ScheduleEmailVerificationCoroutine(
    private val viewModel: LoginViewModel,
    private val preAuthToken: String
) {

    suspend fun run() {

        // The use case result is posted as it is, with no Loading state before it.
        viewModel.scheduleVerificationResult.postValue(viewModel.scheduleEmailVerificationCodeUseCase.container.scheduleEmailVerificationCode(preAuthToken))
    }

}
