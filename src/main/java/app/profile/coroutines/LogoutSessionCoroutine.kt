/*
 * Runs the logout use case's user sync and waits for it to finish.
 */
package app.profile.coroutines

import io.nordadex.stadroid.profile.presentation.ProfileViewModel

suspend fun ProfileViewModel.LogoutSessionCoroutine() {
        logoutUseCase.syncUser()
}
