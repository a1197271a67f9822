/*
 * Syncs the user via logoutUseCase, then signals phoneVerificationStatus with a one-shot Unit
 * Event.
 */
package app.authentication.register

import app.ui.Event
import io.nordadex.stadroid.authentication.register.RegisterViewModel

internal suspend fun RegisterViewModel.logoutCoroutine() {
    logoutUseCase.syncUser()
    phoneVerificationStatus.postValue(Event(Unit))
}
