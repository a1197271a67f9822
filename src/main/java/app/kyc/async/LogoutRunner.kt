package app.kyc.async

import androidx.lifecycle.l
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

class LogoutRunner(private val model: VerificationViewModel) {
    suspend fun logout() {
        // Sync completes first; if it throws, no logout event is posted.
        model.userSyncUseCase.container.clearSession()
        model.logoutEvent.postValue(l(Unit))
    }
}
