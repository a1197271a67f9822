/*
 * Fetches the user's verification status on the use case container's IO dispatcher, then posts the
 * result to the status LiveData.
 */
package app.profile.coroutines

import app.profile.repository.getUserVerificationStatus
import io.nordadex.stadroid.profile.presentation.ProfileViewModel
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.ProfileVerificationStatusCoroutine(){
    val container = getUserVerificationStatusUseCase.container
    verificationStatusLiveData.postValue(withContext(container.ioDispatcher) { container.getUserVerificationStatus() })
}
