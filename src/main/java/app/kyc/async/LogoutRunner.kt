package app.kyc.async

import app.ui.Event
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

class LogoutRunner(private val model: VerificationViewModel) {
    suspend fun logout() {
        // The session is cleared first; if that throws, no logout event is posted.
        model.userSyncUseCase.container.clearSession()
        model.logoutEvent.postValue(Event(Unit))
    }
}
