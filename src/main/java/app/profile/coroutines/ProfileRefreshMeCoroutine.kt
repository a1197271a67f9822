/*
 * Asks the refresh use case to load the user and publishes nothing itself.
 */
package app.profile.coroutines

import io.nordadex.stadroid.profile.presentation.ProfileViewModel

suspend fun ProfileViewModel.ProfileRefreshMeCoroutine(){
    refreshMeUseCase.loadUser()
}
