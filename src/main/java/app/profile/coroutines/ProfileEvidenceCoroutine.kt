/*
 * Publishes Loading, then, only when a JWT token is saved, fetches evidences on the container's IO
 * dispatcher and posts the result.
 */
package app.profile.coroutines

import app.profile.repository.getMyEvidences
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.presentation.ProfileViewModel
import kotlinx.coroutines.withContext

suspend fun ProfileViewModel.ProfileEvidenceCoroutine(){
    evidencesLiveData.value = ApiResult.Loading
    // Evidences are only fetched for a logged-in session
    if (userSettings.hasJwtToken()) {
        val container = getMyEvidencesUseCase.container
        // With no token, Loading stays as the last value published.
        evidencesLiveData.postValue(withContext(container.ioDispatcher) { container.getMyEvidences() })
    }



}
