package app.kyc.async

import androidx.lifecycle.l
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

class LogoutRunner(private val model: VerificationViewModel) {
    suspend fun logout() {
        // The session is cleared first; if that throws, no logout event is posted.
        model.userSyncUseCase.container.clearSession()
        model.logoutEvent.postValue(l(Unit))
    }
}
