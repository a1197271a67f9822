package app.profile.coroutines

import io.nordadex.stadroid.profile.presentation.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ProfileViewModel.ProfileLogoutCoroutine(scope: CoroutineScope) {
    // Session teardown runs as a child of the calling scope without being awaited
    scope.launch {
        LogoutSessionCoroutine()
    }


    // These posts happen immediately, without waiting for the launched teardown to finish.
    emailLiveData.postValue(null)
    flagLiveData.postValue(true)
}
