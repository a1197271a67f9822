package app.secondfactor.coroutines

import app.profile.repository.DisableSecondFactorCall
import io.nordadex.stadroid.more.security.presentation.secondfactor.SecondFactorViewModel
import kotlinx.coroutines.withContext

suspend fun DisableSecondFactorContinuation(model: SecondFactorViewModel, otp: String, password: String) {
    model.disableResult.postValue(model.secondFactorUseCase.container.run {
        // ioDispatcher is resolved on the container through run's receiver, so the call leaves the
        // caller's thread.
        withContext(ioDispatcher) {
            DisableSecondFactorCall(model.secondFactorUseCase.container, otp, password)
        }
    })
}
