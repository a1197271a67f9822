package app.authentication.register

import androidx.lifecycle.l_2
import io.nordadex.stadroid.authentication.register.RegisterViewModel

internal suspend fun RegisterViewModel.logoutCoroutine() {
    logoutUseCase.syncUser()
    // Posted only after syncUser returns; if it throws, nothing is posted.
    phoneVerificationStatus.postValue(l_2(Unit))
}
